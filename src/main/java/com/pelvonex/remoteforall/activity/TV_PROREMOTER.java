/*
 * Shows the remote for one projector code set and records it in the saved-remote list. onCreate
 * loads set remoteIndex from the same "proj/" file. Unless the intent carries a "main" extra, it
 * then updates or appends the matching entry under "key_remote_save" in PrefsStore. Each press
 * looks up a code by the pressed view's tag and sends it through sendCode. onResume starts the
 * controller's emitter and onDestroy stops it.
 */
package com.pelvonex.remoteforall.activity;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import app.tv.remote.FileUtil;
import app.tv.remote.PrefsStore;
import app.tv.remote.RemoteEntry;
import app.tv.remote.ir.core.IrController;
import app.tv.remote.ir.core.signal.IrSignal;
import app.tv.remote.ir.core.signal.IrSignalType;
import app.tv.remote.ir.core.signal.IrTransmitter;
import app.tv.remote.ir.core.config.IrConfig;

import java.util.ArrayList;

import org.json.JSONObject;

public class TV_PROREMOTER extends AppCompatActivity {
	public IrController irController;
	public IrTransmitter frameEncoder;
	public Vibrator vibrator;

	public JSONObject codes = null;
	public TextView headerText;
	public int remoteIndex;
	public String remoteName;
	public PrefsStore storage;
	public boolean isSaved = false;
	public ArrayList<RemoteEntry> savedRemotes = new ArrayList<RemoteEntry>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remoteforalltv_proremote);

		AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");

		headerText = (TextView) findViewById(R.id.id_header);
		ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
		ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
		storage = new PrefsStore(this);
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		irController = new IrController(getApplication());

		IrConfig config = irController.getConfig();
		irController.setConfig(config);
		frameEncoder = new IrTransmitter(config);
		headerText.setText(getIntent().getStringExtra("remote_name"));

		this.remoteIndex = getIntent().getIntExtra("index", 0);
		this.remoteName = getIntent().getStringExtra("remote");
		ImageView iv_back = (ImageView) findViewById(R.id.id_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
		try {
			// Set n is read from array position n under key "n". If this fails, codes stays null
			// and presses send nothing.
			codes = FileUtil.readJsonArray(this, remoteName, "proj/").getJSONObject(remoteIndex).getJSONObject(String.valueOf(remoteIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Skipped when the intent has a "main" extra, so nothing is saved on that path.
		if (!getIntent().hasExtra("main")){
			savedRemotes = storage.getObjectList("key_remote_save");
			if (savedRemotes.size() != 0) {
				for (int i = 0; i < savedRemotes.size(); i++) {
					RemoteEntry savedRemote = savedRemotes.get(i);
					// An entry matches on a case-insensitive name and the same index. For example,
					// a saved "projector 3" at index 2 matches "Projector 3" at index 2 and is
					// replaced at its position with refreshed fields, not added again.
					if (savedRemote.name.equalsIgnoreCase(getIntent().getStringExtra("remote_name")) && savedRemote.index == remoteIndex) {
						isSaved = true;
						savedRemotes.remove(i);
						savedRemote.type = "pro";
						savedRemote.id = R.drawable.projector;
						savedRemote.remote = getIntent().getStringExtra("remote");
						savedRemote.index = remoteIndex;
						savedRemote.name = getIntent().getStringExtra("remote_name");
						savedRemotes.add(i, savedRemote);
						break;
					}else {
						// isSaved is reset on each non-match, and only a match breaks the loop.
						// After the loop, it is true exactly when some entry matched.
						isSaved = false;
					}

				}
			}else {
				isSaved = true;
				RemoteEntry remoteEntry = new RemoteEntry();
				remoteEntry.type = "pro";
				remoteEntry.id = R.drawable.projector;
				remoteEntry.index = remoteIndex;
				remoteEntry.name = getIntent().getStringExtra("remote_name");
				remoteEntry.remote = getIntent().getStringExtra("remote");
				savedRemotes.add(remoteEntry);
			}
			// Only written here when the list was empty or an existing entry was updated
			if (isSaved) {
				storage.putObjectList("key_remote_save", savedRemotes);
			}
			// No entry matched, so a new one is appended at the end and the list is written.
			if (!isSaved){
				RemoteEntry remoteEntry = new RemoteEntry();
				remoteEntry.type = "pro";
				remoteEntry.index = remoteIndex;
				remoteEntry.id = R.drawable.projector;
				remoteEntry.name = getIntent().getStringExtra("remote_name");
				remoteEntry.remote = getIntent().getStringExtra("remote");
				savedRemotes.add(remoteEntry);
				storage.putObjectList("key_remote_save", savedRemotes);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Emitter start and stop failures are discarded without logging, so the lifecycle call
			// always completes.
			irController.emitter.stop();
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			irController.emitter.start();
		} catch (Exception e) {
		}
	}

	public void onClick(View view) {
		try {
			vibrator.vibrate(100);
			// The view's tag is the key into codes, e.g. a tag "power" sends codes["power"]. A
			// missing key, a missing tag or null codes throws and is only printed, after the
			// vibration has already run.
			sendCode(codes.getString(view.getTag().toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first comma value is the frequency and the rest the pattern. A code starting with "0000
	 * " is converted by FileUtil.hexToDecimalCodes first, and failures are printed.
	 */
	public void sendCode(String code) {
		try {
			String irData = code;
			if (irData.startsWith("0000 ")) {
				irData = FileUtil.hexToDecimalCodes(irData);
			}
			String[] values = irData.split(",");
			ArrayList<String> patternValues = new ArrayList<String>();
			for (int i = 0; i < values.length; i++) {
				if (i != 0) {
					patternValues.add(values[i]);
				}
			}
			String[] parts = patternValues.toArray(new String[patternValues.size()]);
			int[] pattern = new int[parts.length];
			for (int j = 0; j < parts.length; j++) {
				pattern[j] = Integer.parseInt(parts[j]);
			}
			int freq = Integer.parseInt(values[0]);
			IrSignal signal = new IrSignal(IrSignalType.Cycles, freq, pattern);
			irController.transmit(frameEncoder.encode(signal));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
