package com.face.bsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.hotvision.utility.Edges;
import com.hotvision.utility.Size;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the face SDK, a device-side vision engine that no registry serves. It answers from
 * the NV21 frames it is given, with plain measures instead of trained models:
 * <ul>
 * <li>ID card: the card is the bright area of the frame; it is found when it fills most of the
 * guide rectangle, its sharpness is the spread of its brightness, and the card is handed back
 * cropped.</li>
 * <li>portrait: the saturated (coloured) area of an image, against the card's or the background's
 * grey.</li>
 * <li>liveness: the face is the coloured area of the frame; eyes are dark spots in its upper half
 * (blink: seen open, then closed), a smile is a dark mouth band wider than half the face, a turn
 * puts the face's centre a fifth of the frame off the middle, and a shake is both turns.</li>
 * </ul>
 * The licence key is taken as given.
 */
public class FVSdk {

    public enum FVLivingType {
        FVLivingBlink, FVLivingSmile, FVLivingShake, FVLivingFaceToLeft, FVLivingFaceToRight
    }

    public enum FVLivingResult {
        FVLivingSucceed, FVLivingFailed
    }

    public enum FVLivingMode {
        FVLivingCustomedMode
    }

    public enum FVSafeMode {
        FVSafeHighMode
    }

    public interface FVIdCardCallback {
        /** The card's sharpness; answering true drops the frame as too blurred. */
        boolean onIdCardBlurScore(FVSdk sdk, float score);

        void onIdCardRectChanged(FVSdk sdk, Edges edges);

        /** The card, cropped from the frame, once it is found and sharp enough. */
        void onIdCardFinish(FVSdk sdk, Bitmap card, Bitmap unused, boolean front);

        void onFaceLocation(FVSdk sdk, Rect face, Point leftEye, Point rightEye);
    }

    public interface FVLivingCallback {
        void onBeginLiving(FVSdk sdk, FVLivingType type, boolean isFinalType);

        /** succeed: the action was seen; data: the frame as JPEG when it was. */
        void onEndLiving(FVSdk sdk, FVLivingType type, FVLivingType next, boolean succeed, byte[] data);

        void onFinishLiving(FVSdk sdk, FVLivingResult result, byte[] data);

        void onBacklighting(FVSdk sdk, boolean isBacklighting);

        void onFaceLocation(FVSdk sdk, Rect face, Point leftEye, Point rightEye);

        void onBacklightingBC(FVSdk sdk, int brightness, Rect face);
    }

    private static final int BRIGHT = 100;
    private static final int SATURATED = 50;
    private static FVSdk defaultSdk;

    private FVIdCardCallback idCardCallback;
    private Rect cardRect;
    private FVLivingCallback livingCallback;
    private long actionTimeout = 20000;
    private List<FVLivingType> types = new ArrayList<>();
    private List<Long> timeouts = new ArrayList<>();
    private List<Long> delays = new ArrayList<>();
    private int step = -1;
    private long stepStartedAt;
    private boolean eyesSeenOpen;
    private boolean turnedLeft;
    private boolean turnedRight;

    public static synchronized FVSdk getDefault() {
        if (defaultSdk == null) {
            defaultSdk = new FVSdk();
        }
        return defaultSdk;
    }

    public boolean init(Context context, String licence) {
        return licence != null && licence.length() > 0;
    }

    public void release() {
        step = -1;
    }

    // ---- ID card ----

    public void setIdCardCallback(FVIdCardCallback callback) {
        idCardCallback = callback;
    }

    /** The guide rectangle cards are looked for in; null asks for the default one. */
    public Rect applyCardRect(Size size, int orientation, Rect rect) {
        if (rect == null) {
            int width = size.width * 4 / 5;
            int height = (int) (width / 1.585f);
            return new Rect((size.width - width) / 2, (size.height - height) / 2, (size.width + width) / 2, (size.height + height) / 2);
        }
        cardRect = new Rect(rect);
        return cardRect;
    }

    public void detectIdCard(byte[] nv21, Size size, int orientation, boolean back, boolean front, boolean unused) {
        Frame frame = new Frame(nv21, size);
        Rect card = frame.bounds(false);
        Rect guide = cardRect != null ? cardRect : applyCardRect(size, orientation, null);
        Edges edges = new Edges();
        boolean fills = card != null && Rect.intersects(card, guide)
                && card.width() * card.height() >= guide.width() * guide.height() * 6 / 10;
        if (!fills) {
            idCardCallback.onIdCardRectChanged(this, edges);
            return;
        }
        edges.set(card.left, card.top, card.right, card.bottom);
        idCardCallback.onIdCardRectChanged(this, edges);
        if (idCardCallback.onIdCardBlurScore(this, frame.spread(card) / 2f)) {
            return;
        }
        idCardCallback.onIdCardFinish(this, frame.toBitmap(card), null, front);
    }

    /** The coloured area of the image, cropped; null when there is none to speak of. */
    public static Bitmap extractPortrait(Bitmap image) {
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (saturation(pixels[y * width + x]) > SATURATED) {
                    count++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (count < width * height / 100) {
            return null;
        }
        return Bitmap.createBitmap(image, left, top, right - left + 1, bottom - top + 1);
    }

    private static int saturation(int argb) {
        int r = (argb >> 16) & 0xff, g = (argb >> 8) & 0xff, b = argb & 0xff;
        return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
    }

    // ---- liveness ----

    public void setLivingParams(FVSafeMode mode, int timeout, int delay, FVLivingMode livingMode) {
        actionTimeout = timeout;
    }

    public void setLivingCallback(FVLivingCallback callback) {
        livingCallback = callback;
    }

    public void setLivingTypeCustomize(List<FVLivingType> types, List<Long> timeouts, List<Long> delays) {
        this.types = new ArrayList<>(types);
        this.timeouts = new ArrayList<>(timeouts);
        this.delays = new ArrayList<>(delays);
        step = -1;
    }

    public void detectLiving(byte[] nv21, Size size, int orientation, boolean restart) {
        long now = System.currentTimeMillis();
        if (restart || step < 0) {
            beginStep(0, now);
            return;
        }
        if (step >= types.size() || now < stepStartedAt) {
            return;
        }
        FVLivingType type = types.get(step);
        if (now - stepStartedAt > (step < timeouts.size() ? timeouts.get(step) : actionTimeout)) {
            livingCallback.onEndLiving(this, type, type, false, null);
            step = types.size();
            livingCallback.onFinishLiving(this, FVLivingResult.FVLivingFailed, null);
            return;
        }
        Frame frame = new Frame(nv21, size);
        Rect face = frame.bounds(true);
        if (face == null) {
            return;
        }
        if (seen(type, frame, face, size)) {
            byte[] photo = frame.jpeg();
            boolean last = step == types.size() - 1;
            livingCallback.onEndLiving(this, type, last ? null : types.get(step + 1), true, photo);
            if (last) {
                step = types.size();
                livingCallback.onFinishLiving(this, FVLivingResult.FVLivingSucceed, photo);
            } else {
                beginStep(step + 1, now);
            }
        }
    }

    private void beginStep(int next, long now) {
        step = next;
        stepStartedAt = now + (next < delays.size() ? delays.get(next) : 0);
        eyesSeenOpen = false;
        turnedLeft = false;
        turnedRight = false;
        if (next < types.size()) {
            livingCallback.onBeginLiving(this, types.get(next), false);
        }
    }

    private boolean seen(FVLivingType type, Frame frame, Rect face, Size size) {
        int offset = face.centerX() - size.width / 2;
        boolean left = offset < -size.width / 5;
        boolean right = offset > size.width / 5;
        turnedLeft |= left;
        turnedRight |= right;
        switch (type) {
            case FVLivingBlink:
                boolean open = frame.darkSpots(new Rect(face.left, face.top, face.right, face.centerY())) >= 2;
                if (open) {
                    eyesSeenOpen = true;
                    return false;
                }
                return eyesSeenOpen;
            case FVLivingSmile:
                Rect mouth = frame.darkBand(new Rect(face.left, face.centerY(), face.right, face.bottom));
                return mouth != null && mouth.width() * 2 > face.width();
            case FVLivingFaceToLeft:
                return left;
            case FVLivingFaceToRight:
                return right;
            default:
                return turnedLeft && turnedRight;
        }
    }

    /** One NV21 frame: its brightness plane, and its colour where asked. */
    private static final class Frame {
        final byte[] nv21;
        final int width;
        final int height;

        Frame(byte[] nv21, Size size) {
            this.nv21 = nv21;
            this.width = size.width;
            this.height = size.height;
        }

        int y(int x, int y) {
            return nv21[y * width + x] & 0xff;
        }

        int argb(int x, int y) {
            int index = width * height + (y / 2) * width + (x & ~1);
            int yy = y(x, y) - 16;
            int v = (nv21[index] & 0xff) - 128;
            int u = (nv21[index + 1] & 0xff) - 128;
            int r = clamp((298 * yy + 409 * v + 128) >> 8);
            int g = clamp((298 * yy - 100 * u - 208 * v + 128) >> 8);
            int b = clamp((298 * yy + 516 * u + 128) >> 8);
            return 0xff000000 | (r << 16) | (g << 8) | b;
        }

        private static int clamp(int value) {
            return Math.max(0, Math.min(255, value));
        }

        /** The box around the bright pixels, or around the coloured ones; null when there are few. */
        Rect bounds(boolean coloured) {
            int left = width, top = height, right = -1, bottom = -1, count = 0;
            for (int y = 0; y < height; y += 2) {
                for (int x = 0; x < width; x += 2) {
                    boolean hit = coloured ? saturation(argb(x, y)) > SATURATED : y(x, y) > BRIGHT;
                    if (hit) {
                        count++;
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                    }
                }
            }
            return count * 4 < width * height / 50 ? null : new Rect(left, top, right + 1, bottom + 1);
        }

        /** The spread (standard deviation) of brightness inside the box. */
        float spread(Rect box) {
            double sum = 0, squares = 0;
            int n = 0;
            for (int y = box.top; y < box.bottom; y += 2) {
                for (int x = box.left; x < box.right; x += 2) {
                    int value = y(x, y);
                    sum += value;
                    squares += value * value;
                    n++;
                }
            }
            double mean = sum / n;
            return (float) Math.sqrt(Math.max(0, squares / n - mean * mean));
        }

        /** The number of separate dark spots inside the face, counted along the box's rows. */
        int darkSpots(Rect box) {
            int most = 0;
            for (int y = box.top; y < box.bottom; y++) {
                int[] face = faceSpan(box, y);
                int spots = 0;
                boolean inSpot = false;
                for (int x = face[0]; x < face[1]; x++) {
                    boolean dark = dark(x, y);
                    if (dark && !inSpot) {
                        spots++;
                    }
                    inSpot = dark;
                }
                most = Math.max(most, spots);
            }
            return most;
        }

        /** The box around the dark pixels inside the face within the box; null when there are none. */
        Rect darkBand(Rect box) {
            int left = box.right, top = box.bottom, right = -1, bottom = -1;
            for (int y = box.top; y < box.bottom; y++) {
                int[] face = faceSpan(box, y);
                for (int x = face[0]; x < face[1]; x++) {
                    if (dark(x, y)) {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                    }
                }
            }
            return right < 0 ? null : new Rect(left, top, right + 1, bottom + 1);
        }

        private boolean dark(int x, int y) {
            return y(x, y) < 60 && saturation(argb(x, y)) < SATURATED;
        }

        /** From the first to the last coloured pixel of the row, within the box. */
        private int[] faceSpan(Rect box, int y) {
            int first = box.right, last = box.left;
            for (int x = box.left; x < box.right; x++) {
                if (saturation(argb(x, y)) > SATURATED) {
                    first = Math.min(first, x);
                    last = x;
                }
            }
            return new int[] {first, last};
        }

        Bitmap toBitmap(Rect box) {
            int[] pixels = new int[box.width() * box.height()];
            for (int y = 0; y < box.height(); y++) {
                for (int x = 0; x < box.width(); x++) {
                    pixels[y * box.width() + x] = argb(box.left + x, box.top + y);
                }
            }
            return Bitmap.createBitmap(pixels, box.width(), box.height(), Bitmap.Config.ARGB_8888);
        }

        byte[] jpeg() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            toBitmap(new Rect(0, 0, width, height)).compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        }
    }
}
