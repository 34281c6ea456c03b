/*
 * Walks the user through candidate code sets for an A/V receiver. Holding the test button posts
 * testRunnable, which once a second loads candidate currentTestIndex-1 from the remote's
 * "animation/" array, sends its "power" code over IR and advances the counter. Releasing the
 * button, or reaching the last candidate, stops the loop and slides up a yes/no panel. Yes opens
 * TV_AV_REMOTE with the index that was last sent, and no hides the panel so testing can go on. The
 * arrows move currentTestIndex by hand without sending anything, and a TextWatcher on the label
 * greys out or enables the arrows each time the label text is set.
 */
package com.pelvonex.remoteforall.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import app.tv.remote.FileUtil;
import app.tv.remote.ir.core.IrController;
import app.tv.remote.ir.core.signal.IrSignal;
import app.tv.remote.ir.core.signal.IrSignalType;
import app.tv.remote.ir.core.signal.IrTransmitter;
import app.tv.remote.ir.core.config.IrConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TV_AV_Remote_Activity extends AppCompatActivity {

	public ImageView testPowerButton, leftArrow, rightArrow, yesButton, noButton;

	public IrController irController;

	public Vibrator vibrator;

	public TextView headerText, testLabel;

	/**
	 * currentTestIndex counts from 1, so the candidate loaded for it is currentTestIndex-1;
	 * buttonCount is the number of candidates and stays 0 until a load succeeds.
	 */
	public int buttonCount, currentTestIndex = 1;
	/**
	 * Zero-based index of the candidate whose code was sent last; it becomes the "index" extra for
	 * the next screen.
	 */
	public int remoteIndex;

	/**
	 * Built with the no-argument constructor, so it uses the looper of the thread that creates the
	 * activity, and testRunnable runs on that thread.
	 */
	public Handler handler = new Handler();

	public LinearLayout dialogLayout;

	public IrTransmitter frameBuilder;

	public Animation showAnimation, hideAnimation;

	/**
	 * While true, touch and arrow input is ignored, so the counter cannot move under the open
	 * panel.
	 */
	public boolean dialogVisible = false;

	/**
	 * Trace with buttonCount 3, starting at 1: the first tick sends candidate 0 and moves to 2,
	 * the second sends 1 and moves to 3, and the third sees 3 >= 3, sends candidate 2 and opens
	 * the panel without advancing.
	 */
	public Runnable testRunnable = new Runnable() {
		@Override
		public void run() {
			testLabel.setText("Test buttons (" + currentTestIndex + "/" + buttonCount + ")");
			vibrator.vibrate(100);
			if (currentTestIndex >= buttonCount) {
				handler.removeCallbacks(testRunnable);
				// On the last candidate the panel opens by itself, just as it does on release.
				dialogVisible = true;
				dialogLayout.startAnimation(showAnimation);
				dialogLayout.setVisibility(View.VISIBLE);

				// The same number is used as the array element and as its key, e.g. candidate 2 is
				// element 2, key "2".
				loadRemote(getIntent().getStringExtra("remote"), currentTestIndex - 1, currentTestIndex - 1);
				remoteIndex = currentTestIndex - 1;

				// If loadRemote failed, remoteJson is null and getString throws; the exception is
				// logged and nothing is sent for this candidate.
				try {
					sendIrCode(remoteJson.getString("power"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				loadRemote(getIntent().getStringExtra("remote"), currentTestIndex - 1, currentTestIndex - 1);

				remoteIndex = currentTestIndex - 1;

				try {
					sendIrCode(remoteJson.getString("power"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				currentTestIndex++;

				// Re-posts itself, so the loop runs until a touch-up, a cancel or the last
				// candidate stops it.
				handler.postDelayed(testRunnable, 1000);
			}
		}
	};
	/**
	 * Codes of the current candidate, keyed by button name such as "power"; null after a failed
	 * load.
	 */
	public JSONObject remoteJson;

	@SuppressLint("WrongConstant")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.remoteforalltv_remote_match);

		AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container),
				AdManager.NATIVE_AD_LARGE, "");

		ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
		ConsumerIrManager mCIRs = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

		// The consumer IR API needs KitKat; below it, or with no emitter, an alert that only
		// dismisses is shown, and setup still goes on.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
			AlertDialog alertDialog = new AlertDialog.Builder(TV_AV_Remote_Activity.this).create();
			alertDialog.setTitle("Remote Control For All");
			alertDialog.setMessage("Sorry! Your device not support IR sensor");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			alertDialog.show();
		} else {
			if (!mCIRs.hasIrEmitter()) {
				AlertDialog alertDialog = new AlertDialog.Builder(TV_AV_Remote_Activity.this).create();
				alertDialog.setTitle("Remote Control For All");
				alertDialog.setMessage("Sorry! Your device not support IR sensor");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertDialog.show();
			}
		}

		// The config is read and set back unchanged, and the same config then builds frameBuilder.
		irController = new IrController(getApplication());

		final IrConfig config = irController.getConfig();


		irController.setConfig(config);

		headerText = (TextView) findViewById(R.id.header);
		headerText.setText("Add A/V Receiver Remote");

		TextView txt;
		txt = (TextView) findViewById(R.id.txt1);
		txt.setText("Point the remote at A/V Receiver and tap the button.");

		txt = (TextView) findViewById(R.id.txt2);
		txt.setText("Make sure A/V Receiver responds.");

		frameBuilder = new IrTransmitter(config);

		testLabel = (TextView) findViewById(R.id.testbutton);
		ImageView id_back = (ImageView) findViewById(R.id.id_back);
		testPowerButton = (ImageView) findViewById(R.id.id_test_power);
		yesButton = (ImageView) findViewById(R.id.layout_dailog_yes);
		noButton = (ImageView) findViewById(R.id.layout_dailog_no);
		leftArrow = (ImageView) findViewById(R.id.id_leftArrow);
		rightArrow = (ImageView) findViewById(R.id.id_rightArrow);

		dialogLayout = (LinearLayout) findViewById(R.id.layout_dailog);

		dialogLayout.setVisibility(View.GONE);

		showAnimation = AnimationUtils.loadAnimation(TV_AV_Remote_Activity.this, R.anim.remoteforalltv_bottom_up);
		hideAnimation = AnimationUtils.loadAnimation(TV_AV_Remote_Activity.this, R.anim.remoteforalltv_bottom_down);

		id_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});


		// The counter starts at 1, so there is nothing to the left yet.
		leftArrow.setClickable(false);
		leftArrow.setAlpha(0.5f);

		// Only moves the counter, capped at buttonCount; the next press of the test button
		// continues from there.
		rightArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!dialogVisible) {
					if (currentTestIndex < buttonCount) {
						currentTestIndex = currentTestIndex + 1;
						testLabel.setText("Test buttons (" + currentTestIndex + "/" + buttonCount + ")");
					}
				}
			}
		});

		leftArrow = (ImageView) findViewById(R.id.id_leftArrow);
		rightArrow = (ImageView) findViewById(R.id.id_rightArrow);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Loads candidate 0 mainly to learn buttonCount; if the file cannot be read, buttonCount
		// stays 0.
		loadRemote(getIntent().getStringExtra("remote"), 0, 0);

		// With zero or one candidate, there is nowhere to go to the right.
		if (currentTestIndex == buttonCount || buttonCount == 0) {
			rightArrow.setClickable(false);
			rightArrow.setAlpha(0.5f);
		} else {
			rightArrow.setClickable(true);
			rightArrow.setAlpha(1.0f);
		}

		testLabel.setText("Test buttons (" + currentTestIndex + "/" + buttonCount + ")");

		// Returning true consumes the gesture so that the later UP or CANCEL also reaches this
		// listener; release stops the loop and asks whether the device responded to the code just
		// sent.
		testPowerButton.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("WrongConstant")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!dialogVisible) {
					switch (event.getAction()) {
						// post rather than postDelayed, so the first code goes out as soon as the
						// finger lands.
						case MotionEvent.ACTION_DOWN:
							handler.post(testRunnable);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							handler.removeCallbacks(testRunnable);
							dialogVisible = true;
							dialogLayout.startAnimation(showAnimation);
							dialogLayout.setVisibility(View.VISIBLE);
							break;
					}
				}
				return true;
			}
		});

		// Sets a static flag on TV_ACRemoteMatchActivity and appends a 1-based number to the name,
		// e.g. "Brand" with remoteIndex 2 becomes "Brand 3"; finish() keeps back from returning
		// here.
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TV_ACRemoteMatchActivity.remoteSaved = true;

				Intent intent = new Intent(TV_AV_Remote_Activity.this, TV_AV_REMOTE.class);
				intent.putExtra("index", remoteIndex);
				intent.putExtra("remote", getIntent().getStringExtra("remote"));
				intent.putExtra("remote_name", getIntent().getStringExtra("remote_name") + " " + (remoteIndex + 1));

				startActivity(intent);
				finish();
			}
		});

		// Leaves the counter where the loop stopped, so the next hold resumes at the next
		// candidate; at the end only a toast is shown.
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting the label also fires the TextWatcher, which refreshes the arrows.
				testLabel.setText("Test buttons (" + currentTestIndex + "/" + buttonCount + ")");
				dialogLayout.startAnimation(hideAnimation);
				dialogLayout.setVisibility(View.GONE);
				dialogVisible = false;
				if (currentTestIndex == buttonCount) {
					Toast.makeText(TV_AV_Remote_Activity.this, "Set device proper to sensor", Toast.LENGTH_SHORT).show();
				}
			}
		});

		leftArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!dialogVisible) {
					if (currentTestIndex != 1) {
						currentTestIndex = currentTestIndex - 1;
						testLabel.setText("Test buttons (" + currentTestIndex + "/" + buttonCount + ")");
					}
				}
			}
		});

		// Every place that changes currentTestIndex also sets the label, so this listener keeps
		// the arrows in step with the counter.
		testLabel.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (currentTestIndex == 1) {
					leftArrow.setClickable(false);
					leftArrow.setAlpha(0.5f);
				} else {
					leftArrow.setClickable(true);
					leftArrow.setAlpha(1.0f);
				}
				if (currentTestIndex == buttonCount) {
					rightArrow.setClickable(false);
					rightArrow.setAlpha(0.5f);
				} else {
					rightArrow.setClickable(true);
					rightArrow.setAlpha(1.0f);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A loop still running when the screen closes would go on sending and vibrating.
		handler.removeCallbacks(testRunnable);
	}

	/**
	 * Reads the remote's "animation/" array, takes element `arrayIndex`, then the object under key
	 * String.valueOf(keyIndex). On any failure remoteJson is cleared, so nothing is sent for that
	 * candidate, and the previous buttonCount is kept.
	 */
	public void loadRemote(String remote, int arrayIndex, int keyIndex) {
		try {
			remoteJson = FileUtil.readJsonArray(TV_AV_Remote_Activity.this, remote, "animation/").getJSONObject(arrayIndex).
					getJSONObject(String.valueOf(keyIndex));

			JSONArray codeSets = FileUtil.readJsonArray(TV_AV_Remote_Activity.this, remote, "animation/");

			// The array length is the number of candidates and bounds currentTestIndex.
			buttonCount = codeSets.length();

		} catch (Exception e) {
			remoteJson = null;
			e.printStackTrace();
		}
	}

	/**
	 * Parses a comma-separated code whose first field is the carrier and whose rest are durations
	 * in cycles; a code starting with "0000 " is first converted by FileUtil.hexToDecimalCodes.
	 * Example: "38000,342,171,21" gives carrier 38000 and signals [342,171,21]. A null or
	 * malformed code is caught and logged, and nothing is sent.
	 */
	public void sendIrCode(String code) {
		try {

			if (code.startsWith("0000 ")) {
				code = FileUtil.hexToDecimalCodes(code);
			}

			String[] array = code.split(",");

			List<String> list = new ArrayList<String>();

			for (int i = 0; i < array.length; i++) {
				// Field 0 is the carrier, so it is left out of the durations.
				if (i != 0) {
					list.add(array[i]); // add to back
				}
			}

			array = list.toArray(new String[list.size()]);

			int carrier = Integer.parseInt(code.split(",")[0]);

			int[] signals = new int[array.length];
			for (int i = 0; i < array.length; i++) {
				signals[i] = Integer.parseInt(array[i]);
			}

			IrSignal signal = new IrSignal(IrSignalType.Cycles, carrier, signals);
			// The signal is encoded by frameBuilder before the controller transmits it.
			irController.transmit(frameBuilder.encode(signal));

		} catch (Exception e) {
			e.printStackTrace();
		}


	}

}
