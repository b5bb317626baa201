package com.lorritor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lorritor.R;
import com.lorritor.api.SuperBuilder;
import com.lorritor.module.IDResponse;
import com.lorritor.net.AsyncTaskManager;

/**
 * Host of the identity-check screens. It opens the first screen of its mode, moves between the
 * card scan, the confirmation and the liveness check, keeps the session token, and hands what the
 * flow ended with to the host app's OnResultListener.
 */
public class SuperActivity extends AppCompatActivity {
    private static final String EXTRA_MODE = "mode";

    public interface OnRightClickListener {
        void click();
    }

    /** The service's session token of this flow. */
    public String token;

    private TextView tvRight;
    private View vLoading;
    private TextView tvProgress;
    private OnRightClickListener rightClickListener;

    public static Intent getIntent(Context context, String mode) {
        Intent intent = new Intent(context, SuperActivity.class).putExtra(EXTRA_MODE, mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.super_activity);
        tvRight = findViewById(R.id.super_tv_right);
        vLoading = findViewById(R.id.super_v_loading);
        tvProgress = findViewById(R.id.super_tv_progress);
        findViewById(R.id.super_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.click();
                }
            }
        });
        if (savedInstanceState == null) {
            showFirstScreen(getIntent().getStringExtra(EXTRA_MODE));
        }
    }

    private void showFirstScreen(String mode) {
        if (SuperBuilder.MODE_AUTH.equals(mode) || SuperBuilder.MODE_ID_RECOGNIZE.equals(mode)
                || SuperBuilder.MODE_ID_SINGLE_RECOGNIZE.equals(mode) || SuperBuilder.MODE_BANK_CARD_RECOGNITION.equals(mode)) {
            showUpload(mode);
        } else if (SuperBuilder.MODE_VIDEO_PROOF.equals(mode)) {
            show(VideoProofFragment.newInstance(mode));
        } else if (SuperBuilder.MODE_AUTH_APART.equals(mode) || SuperBuilder.MODE_AUTH_SIMPLE.equals(mode)
                || SuperBuilder.MODE_AUTH_SEPARATE_SIMPLE.equals(mode) || SuperBuilder.MODE_IDENTIFY.equals(mode)
                || SuperBuilder.MODE_IDENTIFY_SPECIAL.equals(mode)) {
            showLive(mode);
        } else {
            onFinish("{\"ret_code\":\"900006\",\"ret_msg\":\"不支持的认证方式[" + mode + "]\"}");
        }
    }

    private void show(Fragment screen) {
        cancelRightButton();
        getSupportFragmentManager().beginTransaction().replace(R.id.super_container, screen).commitAllowingStateLoss();
    }

    /** Both sides of the card were read. */
    public void onIdScanSucc() {
        cancelRightButton();
        toggleLoading(false);
    }

    /** The name and number read from the card, for the user to confirm before the liveness check. */
    public void showConfirm(final IDResponse idResponse) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.super_confirm_info)
                .setMessage(getString(R.string.super_confirm_name, idResponse.id_name) + "\n"
                        + getString(R.string.super_confirm_id_no, idResponse.id_no))
                .setCancelable(false)
                .setPositiveButton(R.string.super_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLive(SuperBuilder.MODE_AUTH);
                    }
                })
                .setNegativeButton(R.string.super_rescan, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showUpload(SuperBuilder.MODE_AUTH);
                    }
                })
                .show();
    }

    public void showLive(String mode) {
        show(LiveFragment.newInstance(mode));
    }

    public void showUpload(String mode) {
        show(CardAutoScanFragment.newInstance(mode));
    }

    /** How to hold the card for the scan. */
    public void showCardManual(String mode) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.super_card_manual)
                .setMessage(R.string.super_card_manual_text)
                .setPositiveButton(R.string.super_ok, null)
                .show();
    }

    public void onFinish(String json) {
        onFinish(json, null, null);
    }

    /** The flow is over: its answer goes to the host app and the screens close. */
    public void onFinish(String json, Bitmap front, Bitmap back) {
        AsyncTaskManager.getInstance().cancelAll();
        if (SuperBuilder.mResultListener != null) {
            SuperBuilder.mResultListener.onResult(json, front, back);
        }
        finish();
    }

    public void setRightButton(String text, int iconRes, OnRightClickListener listener) {
        rightClickListener = listener;
        setRightButton(text, iconRes);
    }

    public void setRightButton(String text, int iconRes) {
        tvRight.setText(text);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void cancelRightButton() {
        rightClickListener = null;
        tvRight.setVisibility(View.GONE);
    }

    public void toggleLoading(boolean show) {
        vLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setProgress(String text) {
        tvProgress.setText(text);
    }
}
