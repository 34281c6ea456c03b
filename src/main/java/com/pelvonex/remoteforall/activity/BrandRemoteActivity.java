package com.pelvonex.remoteforall.activity;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import app.tv.remote.FileUtil;
import app.tv.remote.ir.core.IrController;
import app.tv.remote.ir.core.config.IrConfig;
import app.tv.remote.ir.core.signal.IrSignal;
import app.tv.remote.ir.core.signal.IrSignalType;
import app.tv.remote.ir.core.signal.IrTransmitter;

import org.json.JSONObject;

/**
 * Remote of the brand named by extra "name". The pad's buttons (android:tag = code key) send the
 * codes of the first set in assets/<stem>/<stem>N.txt, N being the brand's 1-based place in its
 * selector's unsorted brand list. A brand missing from that list takes its set from
 * assets/brands/<stem>.txt, a JSON object keyed by the brand's name as the list writes it; a key
 * missing from the set sends nothing.
 */
public abstract class BrandRemoteActivity extends AppCompatActivity {

    public final int padLayout;
    public final String stem;
    public final String[] brands;
    public JSONObject remoteCodes;
    public Vibrator vibrator;
    public IrController irController;
    public IrTransmitter irTransmitter;

    public BrandRemoteActivity(int padLayout, String stem, String[] brands) {
        this.padLayout = padLayout;
        this.stem = stem;
        this.brands = brands;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(padLayout);
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.id_header)).setText(name);
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        irController = new IrController(this);
        IrConfig config = irController.getConfig();
        irController.setConfig(config);
        irTransmitter = new IrTransmitter(config);

        for (int i = 0; i < brands.length; i++) {
            if (brands[i].equalsIgnoreCase(name)) {
                try {
                    remoteCodes = FileUtil.readJsonArray(this, stem + (i + 1) + ".txt", stem + "/").getJSONObject(0).getJSONObject("0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        if (remoteCodes == null) {
            try {
                remoteCodes = new JSONObject(new String(FileUtil.readFileBytes(this, stem + ".txt", "brands/"))).optJSONObject(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** android:onClick of the pad's buttons. Codes are "freq,c1,c2,..." in carrier cycles or Pronto "0000 ...". */
    public void onClick(View view) {
        vibrator.vibrate(100);
        if (remoteCodes == null) {
            return;
        }
        try {
            String code = remoteCodes.getString(view.getTag().toString());
            if (code.startsWith("0000 ")) {
                code = FileUtil.hexToDecimalCodes(code);
            }
            String[] values = code.split(",");
            int[] pattern = new int[values.length - 1];
            for (int i = 1; i < values.length; i++) {
                pattern[i - 1] = Integer.parseInt(values[i]);
            }
            irController.transmit(irTransmitter.encode(new IrSignal(IrSignalType.Cycles, Integer.parseInt(values[0]), pattern)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
