package com.lorritor.ui;

/**
 * Camera frames (NV21) of an ID card or a face, as the face SDK stand-in reads them: a card is
 * bright on a dark ground, its front has the holder's portrait on the right and the number as grey
 * cells along its foot, its back a red emblem on the left; a face is a coloured disc with two
 * dark eyes and a dark mouth.
 */
final class Frames {
    static final int SKIN = 0xE6967A;
    static final int OTHER_SKIN = 0xB4C878;
    /**
     * 428 × 270 keeps the card's aspect ratio (428 / 270 ≈ 1.585), the same figure cardFrame
     * divides by.
     */
    private static final int CARD_W = 428;
    private static final int CARD_H = 270;

    private Frames() {
    }

    /** The upright card, ARGB. */
    static int[] card(boolean front, String idNo, int skin) {
        int[] card = new int[CARD_W * CARD_H];
        for (int v = 0; v < CARD_H; v++) {
            for (int u = 0; u < CARD_W; u++) {
                // Card ground; a skin of 0xDCDCDC paints the portrait in this colour, which gives
                // a plain card with no portrait.
                int rgb = 0xDCDCDC;
                // lines of print on the left
                if (u > CARD_W * 6 / 100 && u < CARD_W * 55 / 100 && (v / 12) % 2 == 1 && v < CARD_H * 80 / 100) {
                    rgb = 0x3C3C3C;
                }
                if (front) {
                    // Portrait: a disc of radius 48 centred at (333, 108), right of the print, in
                    // the given skin colour.
                    int du = u - CARD_W * 78 / 100;
                    int dv = v - CARD_H * 40 / 100;
                    if (du * du + dv * dv < (CARD_H * 18 / 100) * (CARD_H * 18 / 100)) {
                        rgb = skin;
                    }
                    // Number row, v 226 to 253. Each character takes 48 thousandths of the width
                    // from 60‰ on, so 18 characters end at 924‰. An empty number draws no cells.
                    if (v >= CARD_H * 84 / 100 && v < CARD_H * 94 / 100) {
                        int cell = (u * 1000 / CARD_W - 60) / 48;
                        // The 60‰ test is needed because division truncates toward zero: left of
                        // 60‰, cell comes out -1 or 0, and charAt would throw or draw the first
                        // character there.
                        if (u * 1000 / CARD_W >= 60 && cell < idNo.length()) {
                            char c = idNo.charAt(cell);
                            // Grey 20 + 16 × digit, with X as 10: '0' gives 20, '9' 164, 'X' 180.
                            int grey = 20 + 16 * (c == 'X' ? 10 : c - '0');
                            rgb = grey << 16 | grey << 8 | grey;
                        }
                    }
                } else if (u > CARD_W * 8 / 100 && u < CARD_W * 28 / 100 && v > CARD_H * 10 / 100 && v < CARD_H * 40 / 100) {
                    rgb = 0xC82828;
                }
                card[v * CARD_W + u] = rgb;
            }
        }
        return card;
    }

    /** The card as the back camera sees it: turned a quarter left, filling the scan guide. */
    static byte[] cardFrame(int width, int height, int[] card) {
        int[] frame = new int[width * height];
        int guideW = width * 4 / 5;
        // The box's width is the card's height. A 640-wide frame gives a guide of 512 and a box of
        // 274 × 435, with the long side along y.
        int boxW = (int) (guideW / 1.585f * 0.85f);
        int boxH = (int) (guideW * 0.85f);
        int left = (width - boxW) / 2;
        int top = (height - boxH) / 2;
        // The box must fit: height at least 0.68 × width, or top goes negative and the index
        // leaves the frame. Pixels outside the box stay 0, the dark ground.
        for (int y = 0; y < boxH; y++) {
            for (int x = 0; x < boxW; x++) {
                // Nearest-neighbour quarter turn: frame x walks the card's height and frame y
                // walks its width from the right edge, so the portrait lands near the top.
                int v = x * CARD_H / boxW;
                int u = CARD_W - 1 - y * CARD_W / boxH;
                frame[(top + y) * width + left + x] = card[v * CARD_W + u];
            }
        }
        return nv21(frame, width, height);
    }

    /** A face: off the middle to one side (-1 left, 1 right), eyes open or shut, smiling or not. */
    static byte[] faceFrame(int width, int height, int skin, int turn, boolean eyesOpen, boolean smile) {
        int[] frame = new int[width * height];
        // A turn of ±1 moves the centre by 30% of the width, to 20% or 80%.
        int cx = width / 2 + turn * width * 3 / 10;
        int cy = height / 2;
        int r = height * 3 / 10;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int dx = x - cx;
                int dy = y - cy;
                int rgb = 0x101010;
                if (dx * dx + dy * dy < r * r) {
                    rgb = skin;
                    // Eyes have a radius of 4% of the height and sit 12% of the height to each
                    // side and 10% above the centre. Shut eyes draw nothing.
                    int eye = height * 4 / 100;
                    for (int side = -1; side <= 1; side += 2) {
                        int ex = dx - side * height * 12 / 100;
                        int ey = dy + height / 10;
                        if (eyesOpen && ex * ex + ey * ey < eye * eye) {
                            rgb = 0x282828;
                        }
                    }
                    // The mouth's half-width is 22.5% of the height when smiling and 10%
                    // otherwise, in a band 15% to 18% below the centre.
                    int mouth = (smile ? height * 45 : height * 20) / 200;
                    if (Math.abs(dx) < mouth && dy > height * 15 / 100 && dy < height * 18 / 100) {
                        rgb = 0x282828;
                    }
                }
                frame[y * width + x] = rgb;
            }
        }
        return nv21(frame, width, height);
    }

    /**
     * BT.601 studio-range integer conversion. The Y plane comes first, then one V,U pair per 2 × 2
     * block, V first as NV21 orders them; chroma is taken from the block's top-left pixel, not
     * averaged.
     */
    private static byte[] nv21(int[] rgb, int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = rgb[y * width + x];
                int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                // SKIN (230, 150, 122) gives Y = 16 + (37708 >> 8) = 163.
                nv21[y * width + x] = (byte) (16 + ((66 * r + 129 * g + 25 * b + 128) >> 8));
                if (y % 2 == 0 && x % 2 == 0) {
                    // Each chroma row is width bytes, width / 2 V,U pairs, so an even x is the
                    // pair's own offset.
                    int index = width * height + (y / 2) * width + x;
                    nv21[index] = (byte) (128 + ((112 * r - 94 * g - 18 * b + 128) >> 8));
                    nv21[index + 1] = (byte) (128 + ((-38 * r - 74 * g + 112 * b + 128) >> 8));
                }
            }
        }
        return nv21;
    }
}
