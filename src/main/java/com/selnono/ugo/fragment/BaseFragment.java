/*
 * Base fragment that gives subclasses a container for RxJava disposables, one shared loading
 * dialog, permission-result routing and toast and status-bar helpers. onDestroyView calls
 * clearDisposables and dismisses the dialog before the view goes away. A permission result goes to
 * the denied dialog when PermissionTool reports a denied permission, and otherwise to the
 * onPermissionsGranted hook. The loading dialog is reused while it is showing and rebuilt
 * otherwise, and it is shown only while the fragment is resumed.
 */
package com.selnono.ugo.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.selnono.ugo.R;
import com.selnono.ugo.dialog.DialogCancelListener;
import com.selnono.ugo.net.prehandle.DisposableInterface;
import com.selnono.ugo.tool.PermissionTool;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

/**
 * 基础 Fragment 封装类
 */
public abstract class BaseFragment extends Fragment implements DisposableInterface {

    /**
     * onRequestPermissionsResult never checks this code, so every request code gets the same
     * handling.
     */
    protected static final int REQUEST_CODE = 0x01AC;

    private ListCompositeDisposable disposables = new ListCompositeDisposable();

    private Dialog loadingDialog;

    /**
     * 添加 Disposable 由 Fragment 自行管理
     *
     * @param disposable {@link Disposable}
     */
    @Override
    public void addDisposable(Disposable disposable) {
        // Null or already-disposed disposables are ignored and never added to the container.
        if (disposable != null && !disposable.isDisposed()) {
            disposables.a(disposable);
        }
    }

    public void removeDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.b(disposable);
        }
    }

    public void clearDisposables() {
        // Skipped once the container itself reports that it is disposed.
        if (!disposables.isDisposed()) {
            disposables.a();
        }
    }

    @Override
    public void onDestroyView() {
        // Done before super so that subscriptions and the dialog are dealt with while the fragment
        // still has its view.
        clearDisposables();
        dismissLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        String deniedPermission = PermissionTool.getFirstDeniedPermission(permissions, grantResults);
        if (deniedPermission != null) {
            // A denied result shows the dialog, and onPermissionsGranted is then not called for
            // that request.
            showPermissionDeniedDialog(requestCode, deniedPermission);
        } else {
            onPermissionsGranted(requestCode);
        }
    }

    /**
     * Empty hook; subclasses override it to continue once no permission is reported denied.
     */
    public void onPermissionsGranted(int requestCode) {
    }

    /**
     * 显示权限拒绝 Dialog
     *
     * @param requestCode 请求权限的requestCode
     * @param permission  被拒绝的权限
     */
    public void showPermissionDeniedDialog(int requestCode, String permission) {
        // requestCode is unused here; subclasses can override this to react differently to each
        // request.
        PermissionTool.showPermissionDeniedDialog(getActivity(), permission, null);
    }

    /**
     * 显示加载中 Dialog
     */
    public synchronized void showLoadingDialog() {
        showCancelableLoadingDialog(null);
    }

    /**
     * 显示加载中 Dialog，传入监听时可取消
     */
    public synchronized void showCancelableLoadingDialog(final DialogCancelListener listener) {
        // Calls made while the fragment is paused or stopped show nothing.
        if(!isResumed()){
            return;
        }

        // A dialog that is already showing is reused so repeated calls do not stack dialogs;
        // otherwise a new, non-cancelable one is built.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(getActivity(), R.style.LoadingDialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        // A listener makes the dialog cancelable by the user and replaces any earlier cancel
        // listener. For example, calling with a listener and then calling showLoadingDialog while
        // the dialog is still up leaves it cancelable with the old listener.
        if (listener != null) {
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.onCancel();
                }
            });
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载中 Dialog
     */
    public void dismissLoadingDialog() {
        // Can be called when nothing is showing; the reference is cleared anyway, so the next show
        // builds a new dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void showToast(int id) {
        Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置状态栏样式
     *
     * @param isLight true为亮色状态栏，false为默认
     */
    public void setLightStatusBar(boolean isLight) {
        // The light status bar flag exists only from API 23 (M); on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces all system UI flags: the layout stays fullscreen, and passing false
            // swaps the light flag for LAYOUT_STABLE, which turns the dark icons off.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | (isLight ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            );
        }
    }
}
