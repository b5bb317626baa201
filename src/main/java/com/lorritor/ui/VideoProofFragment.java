/*
 * Records a short front-camera video while the user reads a prompt text, checks sampled frames for
 * a face, and then runs a chain of server requests. A tap on the record button starts the recorder
 * on the preview from startCamera, and a ValueAnimator times the take. onVideoRecordFinish stops
 * it and calls detectFace, which hands a face frame to uploadUserPhoto; that calls
 * requestAuthUser. A later tap calls uploadUserVideo, which passes the final JSON to
 * mHost.onFinish. The four boolean flags decide what the single button and the surface callback
 * do, and camera preview and playback take turns on the same VideoView surface.
 */
package com.lorritor.ui;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorritor.R;
import com.lorritor.api.SuperBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.module.VideoFaceAuthBean;
import com.lorritor.module.VideoFaceAuthResponse;
import com.lorritor.module.VideoProofReturnResponse;
import com.lorritor.module.VideoUploadBean;
import com.lorritor.net.AsyncTaskManager;
import com.lorritor.net.NetUtil;
import com.lorritor.util.DeviceUtil;
import com.selnono.bcash.tool.PermissionTool;
import com.face.bsdk.FVSdk;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 活体视频检测
 */

public class VideoProofFragment extends BaseFragment {

    /**
     * Number of prompt characters the user is expected to read per second;
     * calculateVideoTimeByTextLength divides the prompt length by it.
     */
    private static final int TEXT_PER_SECOND = 4;
    private static final double VIDEO_PASS_PERCENT = 0; // 人脸检测时，检测到人脸的比例阈值
    private static final String TAG = "VideoProofFragment";

    private TextView record;
    private TextView textForVideoProof;

    private VideoView videoView;
    private ProgressBar progressBar;

    private View avatar;
    private View start;
    private View progressView;

    /**
     * Front camera opened by startCamera; it is set to null whenever it is released, and
     * prepareVideoRecorder will not run while it is null.
     */
    private Camera camera;
    private Camera.CameraInfo cameraInfo;
    /**
     * Exists only between prepareVideoRecorder and releaseMediaRecorder; releaseMediaRecorder uses
     * null to know there is nothing to stop.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Drives the shrinking progress bar and ends the take on its own when it reaches 100.
     */
    private ValueAnimator valueAnimator;

    /**
     * Picked once from the preview sizes and then kept while the field is non-null. It sets the
     * recorder frame size and the aspect ratio playVideo uses.
     */
    private Camera.Size videoSize;
    private Camera.Size previewSize;

    /**
     * isRecording and isRecordFinish are false and true when idle, and true and false during a
     * take. startVideoRecord and stopRecord switch between these pairs.
     */
    private boolean isRecording = false;
    private boolean isRecordFinish = true;
    private boolean isDetectFace;
    /**
     * Becomes true only when the auth reply says "T", and the upload branch of the record click
     * needs it.
     */
    private boolean isAuthPass;

    /**
     * Set in prepareVideoRecorder. Frame sampling, playback and the video upload all read this
     * same file.
     */
    private String videoPath;
    /**
     * File name returned by the photo upload; both the auth request and the video upload send it.
     */
    private String userPhotoName;

    /**
     * Times in milliseconds; stopRecordTime minus startRecordTime gives the length detectFace
     * samples. startRecordTime also gates onVideoRecordFinish and the stop call in
     * releaseMediaRecorder.
     */
    private long startRecordTime;
    private long stopRecordTime;
    /**
     * Take length in milliseconds and animation duration; 2000 is the floor that
     * calculateVideoTimeByTextLength can only raise.
     */
    private long videoTimeLimit = 2000;

    /**
     * Written on the background thread of detectFace and read in its onPostExecute on the UI
     * thread.
     */
    private double detectPassPercent;

    /**
     * Set by requestAuthUser; uploadUserVideo copies be_idcard and result_auth from it into the
     * final result.
     */
    private VideoFaceAuthResponse mVideoFaceAuthResponse;

    public VideoProofFragment() {
        // Required empty public constructor
    }

    public static VideoProofFragment newInstance(String mode) {

        // The mode string goes into the fragment arguments under "mode", so it survives when the
        // system recreates the fragment.
        VideoProofFragment fragment = new VideoProofFragment();
        Bundle args = new Bundle();
        args.putString("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the camera, flags and timing fields across configuration
        // changes instead of rebuilding them.
        setRetainInstance(true);
        // Runs once per instance, so the limit is fixed from the prompt text as it is at creation.
        calculateVideoTimeByTextLength();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.super_fragment_video_proof, container,
                false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        videoView = (VideoView) view.findViewById(R.id.video_view);
        textForVideoProof = (TextView) view.findViewById(R.id.tv_text_for_video_proof);
        // Shows the prompt the user reads aloud; uploadUserVideo sends the same text as
        // info_order.
        textForVideoProof.setText(SuperBuilder.textForVideoProof);
        progressView = view.findViewById(R.id.v_progress);

        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                holder.setKeepScreenOn(true);
                // Before scanning, the surface shows the live camera. Once isDetectFace is set, a
                // returning surface replays the recorded video instead, for example after the
                // screen comes back during scanning.
                if (!isDetectFace) {
                    startCamera(holder);
                } else {
                    playVideo();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // surfaceCreated opens it again when the surface comes back
                releaseCamera();
            }
        });

        avatar = view.findViewById(R.id.iv_mask_avatar);
        start = view.findViewById(R.id.tv_start);

        record = (TextView) view.findViewById(R.id.tv_record);
        record.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // One button with three roles. Idle starts a take, a scanned and approved take
                // uploads, and a running take is asked to finish, which onVideoRecordFinish
                // ignores before 2 seconds.
                if (!isRecording && isRecordFinish && !isDetectFace) {

                    // 开始录制
                    startVideoRecord();
                } else if (isRecordFinish && isDetectFace) {

                    // The progress bar stays VISIBLE while the upload runs, so further taps do
                    // nothing until onPostExecute hides it.
                    if (isAuthPass && progressBar.getVisibility() == View.GONE) {

                        // 上传视频
                        progressBar.setVisibility(View.VISIBLE);
                        uploadUserVideo();
                    }
                } else if (isRecording) {

                    // 录制结束
                    onVideoRecordFinish();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here releases the recorder and sets the idle flags without scanning, so the
        // next tap starts a fresh take.
        if (isRecording) {
            // 停止录制
            stopRecord();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the camera when the fragment goes away for good, since a retained instance
        // outlives its views.
        releaseCamera();
    }

    @Override
    public void onPermissionSucceed() {
        // Called after the permission request from openCamera is granted, to retry the camera
        // start that returned early.
        startCamera(videoView.getHolder());
    }

    private void startCamera(SurfaceHolder holder) {

        int cameraCount;
        cameraCount = Camera.getNumberOfCameras();
        cameraInfo = new Camera.CameraInfo();
        // Takes the first camera reporting front facing; with none, or when openCamera returns
        // null, the method returns and no preview runs.
        for (int idx = 0; idx < cameraCount; idx++) {
            Camera.getCameraInfo(idx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // 获取前置摄像头
                camera = openCamera(idx);
                break;
            }
        }

        if (camera == null) {
            return;
        }

        // This uses 360 minus the sensor orientation, so 270 gives 90 and 0 gives 0.
        camera.setDisplayOrientation((360 - cameraInfo.orientation) % 360);

        Camera.Parameters params = camera.getParameters();
        if (params.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        Camera.Parameters cameraParameters = camera.getParameters();
        List<Camera.Size> supportPreviewSizes = cameraParameters
                .getSupportedPreviewSizes();

        // Sorts ascending by width so the loop meets small sizes first and can stop at the first
        // wide enough one.
        Collections.sort(supportPreviewSizes, new Comparator<Camera.Size>() {

            @Override
            public int compare(Camera.Size s1, Camera.Size s2) {
                return s1.width - s2.width;
            }
        });

        // 预览尺寸取第一个宽度不小于640的尺寸
        // 视频尺寸根据档位选择
        for (Camera.Size size : supportPreviewSizes) {

            // For example, with widths 176, 320, 352 and 640, level 1 takes 320 as videoSize, 640
            // becomes the preview, and the loop stops. A width at or above 640 is never considered
            // for videoSize.
            if (videoSize == null) {
                if (SuperBuilder.videoLevel == 0 && size.width == 176) {
                    videoSize = size;
                } else if (SuperBuilder.videoLevel == 1 && size.width == 320) {
                    videoSize = size;
                }
            }

            if (size.width >= 640) {
                previewSize = size;
                break;
            }
        }

        // When no width reaches 640, the camera's current preview size is used. On a restart,
        // though, the field still holds the earlier choice.
        if (previewSize == null) {
            previewSize = cameraParameters.getPreviewSize();
        }

        params.setPreviewSize(previewSize.width, previewSize.height);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // The camera reports landscape sizes, so the height comes from width over height. For
        // example, 640x480 on a 1080-pixel-wide view gives 1080 * 1.333, or 1440.
        layoutParams.height = (int) (videoView.getWidth() * (previewSize.width / (previewSize.height * 1.0)));
        videoView.setLayoutParams(layoutParams);
        // Fixes the surface buffer to the resized view so the preview is not stretched.
        holder.setFixedSize(videoView.getWidth(), layoutParams.height);
        camera.setParameters(params);

        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        camera.startPreview();
    }

    private Camera openCamera(int cameraIndex) {
        // When PermissionTool reports that it launched a request, no camera is opened. The null
        // return stops startCamera, and onPermissionSucceed retries later.
        if (PermissionTool.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        }, PERMISSION_REQUEST)) {

            return null;
        }
        Camera result = null;
        try {
            // Camera.open throws a RuntimeException when the camera is busy or access is refused;
            // a dialog then offers only the exit button.
            result = Camera.open(cameraIndex);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(getString(R.string.super_camera_permission_grant_denied), false);
        }
        return result;
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clears any preview callback before release so no frame is delivered to a released
            // camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    private void startVideoRecord() {

        // Set before preparing, so the 2000 ms gates in onVideoRecordFinish and
        // releaseMediaRecorder count from the tap.
        startRecordTime = System.currentTimeMillis();
        // 开始录制
        start.setVisibility(View.GONE);
        avatar.setVisibility(View.GONE);
        record.setBackgroundDrawable(getResources().getDrawable(R.drawable.super_oval_red));

        // On failure, prepareVideoRecorder has already freed the recorder and camera, so the call
        // in the else branch finds nothing left to free.
        if (prepareVideoRecorder()) {
            try {
                record.setText("");
                progressView.setScaleX(1.0f);
                progressView.setVisibility(View.VISIBLE);
                isDetectFace = false;
                isRecordFinish = false;
                isAuthPass = false;
                isRecording = true;

                // The animator starts just before the recorder, so the progress bar and auto-stop
                // time run from the same moment.
                onVideoRecording();
                mediaRecorder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                releaseCamera();
                releaseMediaRecorder();
            }
        } else {
            releaseMediaRecorder();
        }
    }

    private void onVideoRecording() {

        // Values 0 to 100 over videoTimeLimit set the bar scale from 1 down to 0; v = 25 gives a
        // scale of 0.75.
        valueAnimator = ValueAnimator.ofInt(0, 100);

        valueAnimator.setDuration(videoTimeLimit);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int v = (Integer) animation.getAnimatedValue();

                progressView.setScaleX((100 - v) / 100f);

                // The animator cannot reach 100 before videoTimeLimit, which is at least 2000 ms,
                // so the auto-finish passes the minimum-length check.
                if (v == 100 && isRecording) {
                    // 录制结束
                    onVideoRecordFinish();
                }
            }
        });
        valueAnimator.start();
    }

    private void onVideoRecordFinish() {

        // A tap 1.5 seconds into a take is ignored, and recording continues until a later tap or
        // the animator ends it.
        if (System.currentTimeMillis() - startRecordTime < 2000) {
            // 不足够的录像时间
            return;
        }

        // 录制结束
        stopRecord();
        detectFace();
    }

    private void detectFace() {

        if (isAdded()) {
            textForVideoProof.setVisibility(View.INVISIBLE);
            record.setBackgroundDrawable(getResources().getDrawable(R.drawable.super_oval_yellow));
            record.setText(getString(R.string.super_scanning));
        }

        // Set before playVideo so that a surface recreated during scanning goes on replaying
        // rather than reopening the camera.
        isDetectFace = true;
        playVideo();

        new AsyncTask<Void, Void, Boolean>() {

            public Bitmap detectedBitmap;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                AsyncTaskManager.getInstance().addAsyncTask(this);
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // 简单检测人脸
                boolean isSuccess = false;

                int framePassCount = 0;
                int frameCount = 0;
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();

                mmr.setDataSource(videoPath);
                // Milliseconds times 1000 gives microseconds, the unit getFrameAtTime takes; a
                // 3000 ms take gives 3,000,000.
                long videoDuration = (stopRecordTime - startRecordTime) * 1000;

                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                // Samples every half second starting at 0.5 s; a 3000 ms take checks at most six
                // frames, at 0.5 to 3.0 s.
                for (long timeUs = 500000; timeUs <= videoDuration; timeUs += 500000) {

                    bos.reset();
                    Bitmap bitmap = mmr.getFrameAtTime(timeUs);

                    if (bitmap != null) {
                        bos.reset();
                        // Each frame goes through a quality-100 JPEG and is decoded again. The SDK
                        // gets the decoded copy, while detectedBitmap keeps the original frame.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        byte[] bytes = bos.toByteArray();
                        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        Bitmap portrait = FVSdk.extractPortrait(b);

                        if (portrait != null) {
                            framePassCount++;
                            detectedBitmap = bitmap;
                            isSuccess = true;

                            // Stops at the first frame with a portrait, so framePassCount is never
                            // more than 1.
                            break;
                        }

                        frameCount++;
                    }
                }

                // If the face appears in the third decoded frame, the result is 1 / (2 + 1), about
                // 0.33. With no face, it is 0 over the number of frames tried. With no decoded
                // frames, it is 0 / 0.0, which is NaN.
                detectPassPercent = framePassCount / ((frameCount + framePassCount) * 1.0);

                return isSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                super.onPostExecute(isSuccess);

                // Both the ratio check and a failed detection end in a dialog with a retry option
                // and restore the light button.
                if (detectPassPercent < VIDEO_PASS_PERCENT) {
                    progressBar.setVisibility(View.GONE);
                    showMessage(getString(R.string.super_video_pass_percent_low));
                    record.setBackgroundDrawable(getResources().getDrawable(R.drawable.super_oval_light));

                } else if (isSuccess) {
                    // 人脸图片上传
                    uploadUserPhoto(detectedBitmap);
                } else {
                    progressBar.setVisibility(View.GONE);
                    showMessage(getString(R.string.super_can_not_detect_face));
                    record.setBackgroundDrawable(getResources().getDrawable(R.drawable.super_oval_light));
                }
            }
        }.execute();
    }

    /**
     * Builds a dialog that cannot be cancelled. Exit closes the host, and retry is offered only
     * when enableReplay is true.
     */
    private void showMessage(String message, boolean enableReplay) {

        if (!isAdded()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.super_exit), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
                // mHost is the hosting screen, and finish closes the whole flow.
                mHost.finish();
            }
        });

        if (enableReplay) {
            builder.setPositiveButton(getString(R.string.super_record_again), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();
                    restartVideoRecord();
                }
            });
        }
        builder.create().show();
    }

    private void showMessage(String message) {
        // The short form always offers retry; callers pass false only when retry cannot help, such
        // as a camera open failure or reply code 501013.
        showMessage(message, true);
    }

    private void restartVideoRecord() {
        // Playback must stop first, because startCamera puts the camera preview on the same
        // VideoView surface.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }

        // Resets to the idle flag pair and clears isDetectFace, so the next tap starts a new take
        // and surface callbacks show the camera.
        isDetectFace = false;
        isRecording = false;
        isRecordFinish = true;
        textForVideoProof.setVisibility(View.VISIBLE);
        startCamera(videoView.getHolder());
    }

    private void playVideo() {

        // The camera is released first because the VideoView surface is handed to MediaPlayer for
        // playback.
        releaseCamera();
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // Uses the recorded frame size for the view height, so the replay keeps the video's aspect
        // ratio.
        layoutParams.height = (int) (videoView.getWidth() * (videoSize.width / (videoSize.height * 1.0)));
        videoView.setLayoutParams(layoutParams);
        videoView.setVideoURI(Uri.parse("file://" + videoPath));
        // Restarting on completion loops the replay while scanning and the server requests run.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                videoView.start();
            }
        });

        videoView.requestFocus();
        videoView.start();
    }

    /**
     * 用户活体
     *
     * @param bitmap
     */
    private void uploadUserPhoto(Bitmap bitmap) {

        // The frame is compressed on the UI thread, and the finished bytes are only read in the
        // background.
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                AsyncTaskManager.getInstance().addAsyncTask(this);
            }

            @Override
            protected BaseResponse doInBackground(Void... params) {

                HashMap<String, String> externalParams = new HashMap<>();
                // Adds the device fields that DeviceUtil provides to the multipart parameters sent
                // with the photo.
                DeviceUtil.INSTANCE.putParams(externalParams, mHost);

                return NetUtil.INSTANCE.sendFile(bos.toByteArray(), externalParams);
            }

            @Override
            protected void onPostExecute(BaseResponse baseResponse) {
                super.onPostExecute(baseResponse);

                // On success, the returned file name is stored for the next two requests, and the
                // auth check follows.
                if (baseResponse.isSuccess()) {
                    SendFileResponse sendFileResponse = new Gson().fromJson(baseResponse.toJson(), SendFileResponse.class);
                    userPhotoName = sendFileResponse.filename;
                    requestAuthUser();
                } else {
                    progressBar.setVisibility(View.GONE);
                    showMessage(getString(R.string.super_video_record_later));
                }
            }
        }.execute();
    }

    /**
     * 上传动作照片，检测活体是否通过
     */
    private void requestAuthUser() {
        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                AsyncTaskManager.getInstance().addAsyncTask(this);
            }

            @Override
            protected BaseResponse doInBackground(Void... params) {

                VideoFaceAuthBean videoFaceAuthBean = new VideoFaceAuthBean();
                // The auth request carries the merchant key, the user id and the uploaded photo
                // name as JSON.
                videoFaceAuthBean.auth_key = SuperBuilder.AUTH_KEY;
                videoFaceAuthBean.user_id = SuperBuilder.USER_ID;
                videoFaceAuthBean.photo_living = userPhotoName;
                String param = new Gson().toJson(videoFaceAuthBean);

                return NetUtil.INSTANCE.authUserByPhoto(mHost, param);
            }

            @Override
            protected void onPostExecute(BaseResponse baseResponse) {
                super.onPostExecute(baseResponse);
                if (baseResponse.isSuccess()) {
                    mVideoFaceAuthResponse = new Gson().fromJson(baseResponse.toJson(), VideoFaceAuthResponse.class);

                    // "T" turns the button into the upload button, and "F" shows a mismatch
                    // dialog. Any other value changes nothing on screen.
                    if (mVideoFaceAuthResponse.result_auth.equals("T")) {
                        isAuthPass = true;
                        record.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        record.setText(getString(R.string.super_upload));
                    } else if (mVideoFaceAuthResponse.result_auth.equals("F")) {
                        progressBar.setVisibility(View.GONE);
                        record.setBackgroundDrawable(getResources().getDrawable(R.drawable.super_oval_light));
                        showMessage(getString(R.string.super_face_match_fail));
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    record.setBackgroundDrawable(getResources().getDrawable(R.drawable.super_oval_light));
                    // 700002 asks the user to try later and 700004 reports a face mismatch. 501013
                    // shows the server message with no retry, and any other code shows the server
                    // message with retry.
                    if (baseResponse.ret_code.equals("700002")) {
                        showMessage(getString(R.string.super_video_record_later));
                    } else if (baseResponse.ret_code.equals("700004")) {
                        showMessage(getString(R.string.super_face_match_fail));
                    } else if (baseResponse.ret_code.equals("501013")) {
                        showMessage(baseResponse.getRet_msg(), false);
                    } else {
                        showMessage(baseResponse.getRet_msg());
                    }
                }
            }
        }.execute();
    }

    /**
     * 上传视频
     */
    private void uploadUserVideo() {

        new AsyncTask<Void, Void, BaseResponse>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                AsyncTaskManager.getInstance().addAsyncTask(this);
            }

            @Override
            protected BaseResponse doInBackground(Void... params) {

                // The upload repeats the auth fields and adds the notify URL and the prompt text
                // the user read.
                VideoUploadBean videoUploadBean = new VideoUploadBean();
                videoUploadBean.auth_key = SuperBuilder.AUTH_KEY;
                videoUploadBean.user_id = SuperBuilder.USER_ID;
                videoUploadBean.photo_living = userPhotoName;
                videoUploadBean.url_notify = SuperBuilder.URL_NOTIFY;
                videoUploadBean.info_order = SuperBuilder.textForVideoProof;

                try {
                    File file = new File(videoPath);
                    // The file is read whole into a buffer sized from its length. An IOException
                    // refuses the upload as a request that could not be built.
                    byte[] buf = new byte[(int) file.length()];

                    FileInputStream fis = new FileInputStream(file);
                    try {
                        new DataInputStream(fis).readFully(buf);
                    } finally {
                        fis.close();
                    }

                    // Base64.DEFAULT inserts a line break every 76 output characters, and these
                    // breaks end up in the JSON string.
                    String b64 = Base64.encodeToString(buf, Base64.DEFAULT);
                    videoUploadBean.video = b64;
                } catch (IOException e) {
                    e.printStackTrace();
                    // The %s in the template takes the exception message, and onPostExecute
                    // receives code 900006 like any server reply.
                    return BaseResponse.createResponse("{'ret_code':'900006','ret_msg':'\u5546\u6237\u8bf7\u6c42\u53c2\u6570\u6821\u9a8c\u9519\u8bef[%s]'}",
                            e.getMessage());
                }

                String param = new Gson().toJson(videoUploadBean);
                return NetUtil.INSTANCE.uploadUserVideo(mHost, param);
            }

            @Override
            protected void onPostExecute(BaseResponse baseResponse) {

                // Runs whether or not the upload succeeded: the reply is merged with the earlier
                // auth result and handed back in one object.
                VideoProofReturnResponse videoProofReturnResponse = new Gson().fromJson(baseResponse.toJson(), VideoProofReturnResponse.class);
                videoProofReturnResponse.be_idcard = mVideoFaceAuthResponse.be_idcard;
                videoProofReturnResponse.result_auth = mVideoFaceAuthResponse.result_auth;

                progressBar.setVisibility(View.GONE);

                mHost.onFinish(new GsonBuilder().disableHtmlEscaping().create().toJson(videoProofReturnResponse));
            }
        }.execute();
    }

    /**
     * 录制结束
     */
    private void stopRecord() {

        // Cancelling the running animator means a later update cannot reach 100 and finish the
        // take a second time.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // Stored before the recorder is released; detectFace uses it for the sampled length.
        stopRecordTime = System.currentTimeMillis();
        releaseMediaRecorder();
        isRecording = false;
        isRecordFinish = true;
        progressView.setVisibility(View.INVISIBLE);
        record.setBackgroundDrawable(getResources().getDrawable(R.drawable.super_oval_light));
    }

    private boolean prepareVideoRecorder() {

        if (camera == null) {
            return false;
        }
        // MediaRecorder needs this order: the camera and sources first, then the profile, output
        // file and preview surface, and prepare last.
        mediaRecorder = new MediaRecorder();

        // Step 1: Unlock and set camera to MediaRecorder
        camera.unlock();
        // The camera must be unlocked before setCamera so the recorder can use it;
        // releaseMediaRecorder locks it again.
        mediaRecorder.setCamera(camera);

        // Step 2: Set sources
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // Step 3: Set a CamcorderProfile

        CamcorderProfile profile = CamcorderProfile
                .get(CamcorderProfile.QUALITY_LOW);

        // 下面三个参数决定了录制文件的大小
        profile.videoBitRate = 384000;
        // videoSize is only set in startCamera when the device offers a preview width of 176
        // (level 0) or 320 (level 1) below the first width of at least 640. Without one the low
        // profile keeps its own frame size.
        if (videoSize != null) {
            profile.videoFrameWidth = videoSize.width;
            profile.videoFrameHeight = videoSize.height;
        }

        profile.videoCodec = MediaRecorder.VideoEncoder.H264;
        profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;

        // setProfile applies the format, codecs, bit rates and frame size in one call, so it must
        // follow the source settings.
        mediaRecorder.setProfile(profile);

        // Step 4: Set output file
        videoPath = getVideoOutputFile().toString();
        // Each take writes to the same path, which getVideoOutputFile has cleared first.
        mediaRecorder.setOutputFile(videoPath);

        // Step 5: Set the preview output
        mediaRecorder.setPreviewDisplay(videoView.getHolder().getSurface());
        // 录制方向
        mediaRecorder.setOrientationHint((360 - cameraInfo.orientation * 3 % 360) % 360);

        // Step 6: Prepare configured MediaRecorder
        try {
            // On failure, both the recorder and the camera are freed, so a new take needs
            // startCamera again, which restartVideoRecord or a new surface provides.
            mediaRecorder.prepare();
        } catch (Exception e) {
            Log.d(TAG,
                    "IllegalStateException preparing MediaRecorder: "
                            + e.getMessage());
            releaseMediaRecorder();
            releaseCamera();
            return false;
        }
        return true;
    }

    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            // stop only if recording has lasted long enough
            if (System.currentTimeMillis() - startRecordTime > 2000) {
                // MediaRecorder.stop throws a RuntimeException when no valid data were captured.
                // Under 2000 ms, the recorder goes straight to reset.
                mediaRecorder.stop();
            }
            // clear recorder configuration
            mediaRecorder.reset();
            // release the recorder object
            mediaRecorder.release();
            mediaRecorder = null;
            // Lock camera for later use i.e taking it back from MediaRecorder
            if (camera != null) {
                // Locking hands the camera back from the recorder so preview and the next
                // prepareVideoRecorder can use it.
                camera.lock();
            }
        }
    }

    /**
     * Create a File for saving an image or video
     */
    private static File getOutputMediaFile(int type) {

        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MyCameraApp");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the folder under the public pictures directory cannot be created.
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File mediaFile;
        // The names are fixed, so each call for a type deletes the file from the previous call and
        // returns the same path; an unknown type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMAGE" + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VIDEO" + ".mp4");
        } else {
            return null;
        }

        if (mediaFile.exists()) {
            mediaFile.delete();
        }

        return mediaFile;
    }

    /**
     * Create a File for the recorded video in the app's own storage
     */
    private File getVideoOutputFile() {
        // Kept in the app's internal files directory under a fixed name, so only the latest take
        // exists.
        File videoFile = new File(getActivity().getFilesDir(), "VIDEO.mp4");
        if (videoFile.exists()) {
            videoFile.delete();
        }
        return videoFile;
    }

    /**
     * Type codes accepted by getOutputMediaFile; any other value returns null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    private void calculateVideoTimeByTextLength() {

        long videoTime = 0;

        if (!SuperBuilder.textForVideoProof.isEmpty()) {
            // Integer division rounds down. A 30-character prompt gives 30 / 4 = 7, so 7000 ms,
            // while 5 characters give 1000 ms and the 2000 ms floor stays.
            videoTime = SuperBuilder.textForVideoProof.length() / TEXT_PER_SECOND * 1000;
        }

        // Keeps the larger of the text-based time and the current limit, so a short or empty
        // prompt never drops below 2000 ms.
        videoTimeLimit = videoTime > videoTimeLimit ? videoTime
                : videoTimeLimit;
    }
}
