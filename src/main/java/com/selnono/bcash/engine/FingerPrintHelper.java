/*
 * Stores a server-issued password under a fingerprint-gated Android Keystore AES key, and later
 * recovers it to authorize the user. enrollFingerprint fetches the password over the network.
 * encryptPasswordWithFingerprint then gets an encrypt cipher from createEncryptCipher, shows a
 * FingerprintDialog and, once a scan unlocks the cipher, saves the Base64 ciphertext and IV in
 * CommonPreference under the current userNo. loginWithFingerprint reverses this: it loads that
 * pair, sets up a decrypt cipher with the stored IV, and after a successful scan sends the
 * decrypted password to the server. Both sides use one key alias derived from the package name,
 * and results reach the caller's FingerCallback as JSON strings built by buildSuccessJson or
 * buildErrorJson.
 */
package com.selnono.bcash.engine;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.annotation.RequiresApi;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;

import cn.lorreren.android.FMAgent;

import com.selnono.bcash.activity.BaseActivity;
import com.selnono.bcash.model.net.request.AuthPasswordRequest;
import com.selnono.bcash.model.net.request.GetPasswordRequest;
import com.selnono.bcash.model.net.response.BaseResponse;
import com.selnono.bcash.net.ApiImpl;
import com.selnono.bcash.net.ApiImplCallback;
import com.selnono.bcash.tool.CommonPreference;
import com.selnono.bcash.tool.DebugLog;
import com.selnono.bcash.tool.JsStoragePreference;
import com.selnono.bcash.tool.Utils;
import com.selnono.bcash.view.FingerprintDialog;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONObject;

public class FingerPrintHelper {

    /**
     * Appended to the package name to form the single Keystore alias that both createEncryptCipher
     * and loginWithFingerprint look up, so encryption and decryption use the same key.
     */
    private static final String KEY_ALIAS_SUFFIX = "_BYJ_PWD";

    // Receives a JSON string: "code" 0 on success, a negative code on failure.
    public interface FingerCallback {
        void onResult(String result);
    }

    /**
     * Package-visible wrapper over buildSuccessJson; a null ret yields {"code":0} with no data
     * field.
     */
    static String successResult(String ret) {
        return buildSuccessJson(ret);
    }

    /**
     * Requires API 23 or later, a secure lock screen (which a key created with
     * setUserAuthenticationRequired(true) depends on), fingerprint hardware and at least one
     * enrolled finger; the checks run in that order and the first that fails returns false.
     */
    public static boolean isFingerprintAvailable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            return false;
        }

        if (!fingerprintManager.isHardwareDetected()) {
            return false;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return false;
        }

        return true;
    }

    /**
     * True only when CommonPreference holds both a ciphertext and an IV for the userNo read from
     * JsStoragePreference; loginWithFingerprint uses this to return early for users who never
     * enrolled.
     */
    public static boolean hasStoredPassword(Context context) {
        String userNo = JsStoragePreference.getInstance(context).get("userNo");
        Pair<String, String> data = CommonPreference.getInstance(context).load(userNo);
        return data.first != null && data.second != null;
    }

    /**
     * Returns at once, without calling callback, when fingerprint is unavailable. Otherwise it
     * asks the server for the password, sending init and a device id, and on success hands
     * response.ret to encryptPasswordWithFingerprint; a server refusal reports -1 with the server
     * retCode and retMsg, and a transport error reports -2.
     */
    public static void enrollFingerprint(final BaseActivity activity, final String init, final String dialogMessage, final String customButtonText, final FingerCallback callback) {
        if (!isFingerprintAvailable(activity)) {
            return;
        }

        // Read once before the request and captured, so the password is later saved under this
        // userNo.
        final String userNo = JsStoragePreference.getInstance(activity).get("userNo");

        GetPasswordRequest request = new GetPasswordRequest();
        request.deviceId = FMAgent.onEvent();
        request.init = init;
        // Both branches of the callback below dismiss this loading indicator before reporting.
        activity.showLoading();
        ApiImpl.getPassword(activity, request, new ApiImplCallback<String>() {
            @Override
            public void onResponse(BaseResponse<String> response) {
                activity.dismissLoading();
                if (response.isSucc()) {
                    encryptPasswordWithFingerprint(activity, userNo, response.ret, dialogMessage, customButtonText, callback);
                } else {
                    Utils.showToast(activity, response.retMsg);
                    callback.onResult(buildErrorJson(-1, response.retCode, response.retMsg));
                }
            }

            @Override
            public void onError(Exception e) {
                activity.dismissLoading();
                Utils.showToast(activity, Utils.getErrorMessage(e));
                callback.onResult(errorJsonWithCode(-2, 0, null));
            }
        });
    }

    /**
     * Returns an AES/CBC/PKCS7 cipher in encrypt mode over the Keystore key, creating the key if
     * it is absent. reCreate allows one retry: if init throws KeyPermanentlyInvalidatedException,
     * the entry is deleted and, when reCreate is true, the method calls itself with false, which
     * generates a fresh key; a second invalidation throws.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static Cipher createEncryptCipher(BaseActivity activity, boolean reCreate) throws Exception {
        final String keyAlias = activity.getPackageName() + KEY_ALIAS_SUFFIX;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        SecretKey secretKey = (SecretKey) keyStore.getKey(keyAlias, null);

        if (secretKey == null) {
            // Without the key, previously saved ciphertext cannot be decrypted, so the stored data
            // in CommonPreference is cleared before a new key is generated.
            CommonPreference.getInstance(activity).clear();

            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The key can be used only after user authentication. Its CBC mode and PKCS7 padding
            // must match the "AES/CBC/PKCS7Padding" transformation used by both Cipher.getInstance
            // calls, or init fails.
            keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT
                    | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();

            // The keystore is reloaded and the key read back, so secretKey refers to the newly
            // generated entry.
            keyStore.load(null);
            secretKey = (SecretKey) keyStore.getKey(keyAlias, null);
        }

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        try {
            // Encrypt mode without an IV lets the Keystore provider pick a random IV;
            // encryptPasswordWithFingerprint reads it with getIV and stores it beside the
            // ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        } catch (KeyPermanentlyInvalidatedException e) {
            // An invalidated key, for example after new fingerprints are enrolled, cannot be used
            // again, so the entry is removed; the recursive call then finds no key and regenerates
            // it.
            keyStore.deleteEntry(keyAlias);

            if (!reCreate) {
                throw new Exception("Could not create the cipher for fingerprint authentication.", e);
            } else {
                return createEncryptCipher(activity, false);
            }
        }
        return cipher;
    }

    /**
     * Wraps a freshly created cipher in a CryptoObject, so only a successful scan unlocks the key,
     * then encrypts password and saves it. Reports -4 when the cipher cannot be created or
     * encryption fails, -3 for system errors while the dialog is showing, -5 for the custom
     * button, -6 for each of the first two rejected fingers, -7 on the third, and success with no
     * data after saving.
     */
    private static void encryptPasswordWithFingerprint(final BaseActivity activity, final String userNo, final String password, final String dialogMessage, final String customButtonText, final FingerCallback callback) {
        // Returns without calling callback below API 23, since createEncryptCipher needs the M
        // keystore APIs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        final FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(activity);
        try {
            final Cipher cipher = createEncryptCipher(activity, true);

            final CancellationSignal cancellationSignal = new CancellationSignal();
            final FingerprintDialog dialog = new FingerprintDialog(activity, dialogMessage);
            // Cancel stops the scan and closes the dialog but reports nothing to callback.
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                        cancellationSignal.cancel();
                    }
                    dialog.dismiss();
                }
            });
            // The extra button exists only when customButtonText is non-empty; it reports -5 and
            // stops the scan.
            if (!TextUtils.isEmpty(customButtonText)) {
                dialog.setCustomButton(customButtonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onResult(errorJsonWithCode(-5, 0, null));

                        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                            cancellationSignal.cancel();
                        }
                    }
                });
            }
            dialog.show();

            // A successful scan hands back this same cipher, unlocked, through
            // result.getCryptoObject().
            fingerprintManager.authenticate(new FingerprintManagerCompat.CryptoObject(cipher), 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                // Counts rejected fingers for this scan session only; the third ends the session.
                private int failedAttempts = 0;

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    super.onAuthenticationError(errMsgId, errString);

                    DebugLog.debug("onAuthenticationError: " + errMsgId + "," + errString);

                    // Errors that arrive after the dialog has closed, such as those that follow a
                    // cancel from the buttons or the third failure, are ignored, so those paths
                    // report only once.
                    if (dialog == null || !dialog.isShowing()) {
                        return;
                    }
                    Utils.showToast(activity, errString.toString());
                    callback.onResult(errorJsonWithCode(-3, errMsgId, errString.toString()));
                    dialog.dismiss();
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    super.onAuthenticationHelp(helpMsgId, helpString);

                    DebugLog.debug("onAuthenticationHelp: " + helpMsgId + "," + helpString);
                    // Help messages are only shown as a toast; the scan keeps running.
                    Utils.showToast(activity, helpString.toString());
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    DebugLog.debug("onAuthenticationSucceeded");

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    try {
                        // doFinal encrypts the password bytes with the unlocked cipher, and getIV
                        // returns the IV chosen when the cipher was initialized.
                        Cipher c = result.getCryptoObject().getCipher();
                        byte[] encryptedData = c.doFinal(password.getBytes());
                        byte[] ivBytes = c.getIV();

                        // URL_SAFE must match the flag loginWithFingerprint uses to decode both
                        // values.
                        String cipherStr = Base64.encodeToString(encryptedData, Base64.URL_SAFE);
                        String ivStr = Base64.encodeToString(ivBytes, Base64.URL_SAFE);
                        // Ciphertext and IV are saved together under userNo; hasStoredPassword and
                        // loginWithFingerprint need both.
                        CommonPreference.getInstance(activity).save(userNo, cipherStr, ivStr);

                        callback.onResult(successResult(null));
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.error(e.toString());
                        callback.onResult(errorJsonWithCode(-4, 0, null));
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    failedAttempts++;
                    DebugLog.debug("onAuthenticationFailed");
                    // After a rejected finger the custom button's layout is shown, but only when a
                    // button was configured.
                    if (!TextUtils.isEmpty(customButtonText)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setCustomLayoutVisible(true);

                            }
                        });
                    }
                    // Example: the first and second failures each report -6 and scanning
                    // continues; the third cancels the scan, closes the dialog and reports -7.
                    if (failedAttempts == 3) {
                        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                            cancellationSignal.cancel();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        callback.onResult(errorJsonWithCode(-7, 0, null));
                    }
                    else {
                        callback.onResult(errorJsonWithCode(-6, 0, null));
                    }
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(e.toString());
            callback.onResult(errorJsonWithCode(-4, 0, null));
        }
    }

    /**
     * Returns without calling callback below API 23, when fingerprint is unavailable, when no
     * ciphertext/IV pair exists for the user, or when the Keystore key is missing. Otherwise it
     * decrypts the stored password after a scan and posts it to the server, passing the server's
     * ret back as data on success.
     */
    public static void loginWithFingerprint(final BaseActivity activity, final String dialogMessage, final String customButtonText, final FingerCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (!isFingerprintAvailable(activity)) {
            return;
        }
        if (!hasStoredPassword(activity)) {
            return;
        }

        final String userNo = JsStoragePreference.getInstance(activity).get("userNo");

        final FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(activity);

        try {
            String keyAlias = activity.getPackageName() + KEY_ALIAS_SUFFIX;
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            SecretKey secretKey = (SecretKey) keyStore.getKey(keyAlias, null);
            // Without the key the stored pair cannot be decrypted, so the method returns silently.
            if (secretKey == null) {
                return;
            }

            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // first holds the ciphertext and second the IV, in the order
            // encryptPasswordWithFingerprint saved them.
            final Pair<String, String> stored = CommonPreference.getInstance(activity).load(userNo);
            String ivStr = stored.second;
            // Decryption needs the IV saved at encryption; if the key has been invalidated, init
            // throws and the outer catch reports -4.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(Base64.decode(ivStr, Base64.URL_SAFE)));

            final CancellationSignal cancellationSignal = new CancellationSignal();
            final FingerprintDialog dialog = new FingerprintDialog(activity, dialogMessage);
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                        cancellationSignal.cancel();
                    }
                    dialog.dismiss();
                }
            });
            if (!TextUtils.isEmpty(customButtonText)) {
                dialog.setCustomButton(customButtonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onResult(errorJsonWithCode(-5, 0, null));

                        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                            cancellationSignal.cancel();
                        }
                    }
                });
            }
            dialog.show();
            // The session handling matches encryptPasswordWithFingerprint: -3, -5, -6 and -7 mean
            // the same here.
            fingerprintManager.authenticate(new FingerprintManagerCompat.CryptoObject(cipher), 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                private int failedAttempts = 0;

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    super.onAuthenticationError(errMsgId, errString);

                    DebugLog.debug("onAuthenticationError: " + errMsgId + "," + errString);

                    if (dialog == null || !dialog.isShowing()) {
                        return;
                    }
                    Utils.showToast(activity, errString.toString());
                    callback.onResult(errorJsonWithCode(-3, errMsgId, errString.toString()));
                    dialog.dismiss();
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    super.onAuthenticationHelp(helpMsgId, helpString);

                    DebugLog.debug("onAuthenticationHelp: " + helpMsgId + "," + helpString);
                    Utils.showToast(activity, helpString.toString());
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    String cipherStr = stored.first;

                    try {
                        Cipher c = result.getCryptoObject().getCipher();
                        // The unlocked cipher turns the saved ciphertext back into the password
                        // bytes; a mismatched IV or corrupted data throws and reports -4.
                        byte[] decryptedData = c.doFinal(Base64.decode(cipherStr, Base64.URL_SAFE));

                        final String password = new String(decryptedData);

                        AuthPasswordRequest request = new AuthPasswordRequest();
                        request.deviceId = FMAgent.onEvent();
                        request.password = password;
                        activity.showLoading();
                        // A server success passes response.ret through as data; a refusal reports
                        // -1 with the server code and message, and a transport error reports -2.
                        ApiImpl.authorizePassword(activity, request, new ApiImplCallback<String>() {
                            @Override
                            public void onResponse(BaseResponse<String> response) {
                                activity.dismissLoading();
                                if (response.isSucc()) {
                                    callback.onResult(successResult(response.ret));
                                } else {
                                    // For retCode "10071" the stored pair for this user is
                                    // removed, so hasStoredPassword becomes false and later login
                                    // calls return early until enrollment runs again.
                                    if ("10071".equals(response.retCode)) {
                                        CommonPreference.getInstance(activity).remove(userNo);
                                    }
                                    Utils.showToast(activity, response.retMsg);
                                    callback.onResult(buildErrorJson(-1, response.retCode, response.retMsg));
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                activity.dismissLoading();
                                Utils.showToast(activity, Utils.getErrorMessage(e));
                                callback.onResult(errorJsonWithCode(-2, 0, null));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.error(e.toString());
                        callback.onResult(errorJsonWithCode(-4, 0, null));
                    }

                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    failedAttempts++;

                    DebugLog.debug("onAuthenticationFailed");

                    if (!TextUtils.isEmpty(customButtonText)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setCustomLayoutVisible(true);

                            }
                        });
                    }
                    if (failedAttempts == 3) {
                        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                            cancellationSignal.cancel();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        callback.onResult(errorJsonWithCode(-7, 0, null));
                    }
                    else {
                        callback.onResult(errorJsonWithCode(-6, 0, null));
                    }
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(e.toString());
            callback.onResult(errorJsonWithCode(-4, 0, null));
        }
    }

    /**
     * Produces {"code":0}, or {"code":0,"data":"..."} when data is non-null, with data escaped by
     * JSONObject.quote.
     */
    private static String buildSuccessJson(String data) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"code\":0");
        if (data != null) {
            sb.append(",\"data\":").append(JSONObject.quote(data));
        }
        sb.append("}");

        return sb.toString();
    }

    /**
     * Example: buildErrorJson(-1, "E1", "bad") gives {"code":-1,"data":{"code":"E1","msg":"bad"}}.
     * errorCode is written between quotes as given, while msg is escaped by JSONObject.quote and
     * left out when null.
     */
    private static String buildErrorJson(int code, String errorCode, String errorMsg) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"code\":").append(code).
                append(",\"data\":{\"code\":\"").append(errorCode).append("\"");
                if (errorMsg != null) {
                    sb.append(",\"msg\":").append(JSONObject.quote(errorMsg));
                }
                sb.append("}}");
        return sb.toString();
    }

    /**
     * For local failures with a numeric code; errorJsonWithCode(-6, 0, null) gives
     * {"code":-6,"data":{"code":"0"}}.
     */
    private static String errorJsonWithCode(int code, int errorCode, String errorMsg) {
        return buildErrorJson(code, String.valueOf(errorCode), errorMsg);
    }

}
