package cn.Ragnarok;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Random;

/**
 * Stand-in: a small working replacement, written for this project, for an outside image-filter
 * library that no package registry serves. Each style reads the source pixels and returns a new
 * ARGB_8888 bitmap of the same size; the source bitmap is never modified.
 */
public class BitmapFilter {

    public static Bitmap changeStyle(Bitmap bitmap, int styleNo, Object... options) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] out;
        switch (styleNo) {
            case 2:
                out = relief(px, w, h);
                break;
            case 3:
                out = blur(px, w, h, boxKernel((int) num(options, 0)));
                break;
            case 4:
                out = oil(px, w, h, (int) num(options, 0));
                break;
            case 5:
                out = neon(px, w, h, num(options, 0), num(options, 1), num(options, 2));
                break;
            case 6:
                out = pixelate(px, w, h, (int) num(options, 0));
                break;
            case 11:
                out = sharpen(px, w, h);
                break;
            case 15:
                out = blur(px, w, h, gaussKernel(num(options, 0)));
                break;
            case 17:
                out = sketch(px, w, h);
                break;
            case 18:
                out = motionBlur(px, w, h, (int) num(options, 0), (int) num(options, 1));
                break;
            default:
                out = point(px, w, h, styleNo, options);
                break;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Styles computed pixel by pixel (HDR and soft glow also look at a blurred copy). An unknown
     * style copies the pixel.
     */
    private static int[] point(int[] px, int w, int h, int styleNo, Object[] o) {
        int[] blurred = styleNo == 14 ? blur(px, w, h, boxKernel(9))
                : styleNo == 16 ? blur(px, w, h, gaussKernel(2.0)) : px;
        Random random = new Random();
        double maxD = Math.hypot(w / 2.0, h / 2.0);
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int c = px[i];
                int r = red(c), g = green(c), b = blue(c), l = lum(c);
                int br = red(blurred[i]), bg = green(blurred[i]), bb = blue(blurred[i]);
                double d, f;
                switch (styleNo) {
                    case 1: // gray
                        out[i] = argb(c, l, l, l);
                        break;
                    case 7: // old TV: every other row darker, plus noise
                        f = y % 2 == 0 ? 0.6 : 1.0;
                        int n = random.nextInt(61) - 30;
                        out[i] = argb(c, r * f + n, g * f + n, b * f + n);
                        break;
                    case 8: // invert
                        out[i] = (c & 0xff000000) | (~c & 0x00ffffff);
                        break;
                    case 9: // block: black or white
                        out[i] = (c & 0xff000000) | (l >= 128 ? 0x00ffffff : 0);
                        break;
                    case 10: // old photo: sepia matrix
                        out[i] = argb(c, 0.393 * r + 0.769 * g + 0.189 * b,
                                0.349 * r + 0.686 * g + 0.168 * b,
                                0.272 * r + 0.534 * g + 0.131 * b);
                        break;
                    case 12: // light: up to +150, falling linearly to 0 at the radius
                        d = Math.hypot(x - num(o, 0), y - num(o, 1));
                        f = d < num(o, 2) ? 150 * (1 - d / num(o, 2)) : 0;
                        out[i] = argb(c, r + f, g + f, b + f);
                        break;
                    case 13: // lomo: contrast x1.2, darkened beyond the radius to 20% at corners
                        d = Math.hypot(x - w / 2.0, y - h / 2.0);
                        f = d > num(o, 0) ? 1 - 0.8 * Math.min(1, (d - num(o, 0))
                                / (maxD - num(o, 0))) : 1;
                        out[i] = argb(c, ((r - 128) * 1.2 + 128) * f, ((g - 128) * 1.2 + 128) * f,
                                ((b - 128) * 1.2 + 128) * f);
                        break;
                    case 14: // HDR: each channel pushed away from its blurred value
                        out[i] = argb(c, 2 * r - br, 2 * g - bg, 2 * b - bb);
                        break;
                    case 16: // soft glow: mixed with a blurred copy brightened x1.3
                        f = num(o, 0);
                        out[i] = argb(c, r * (1 - f) + Math.min(255, br * 1.3) * f,
                                g * (1 - f) + Math.min(255, bg * 1.3) * f,
                                b * (1 - f) + Math.min(255, bb * 1.3) * f);
                        break;
                    case 19: // gotham: half desaturated, contrast x1.3, less red, more blue
                        out[i] = argb(c, (((l + r) / 2.0 - 128) * 1.3 + 128) * 0.9,
                                ((l + g) / 2.0 - 128) * 1.3 + 128,
                                ((l + b) / 2.0 - 128) * 1.3 + 148);
                        break;
                    default:
                        out[i] = c;
                        break;
                }
            }
        }
        return out;
    }

    private static double num(Object[] options, int i) {
        return ((Number) options[i]).doubleValue();
    }

    private static int red(int c) {
        return (c >> 16) & 0xff;
    }

    private static int green(int c) {
        return (c >> 8) & 0xff;
    }

    private static int blue(int c) {
        return c & 0xff;
    }

    /** Luminance 0..255 with the usual 0.3/0.59/0.11 weights in fixed point. */
    private static int lum(int c) {
        return (red(c) * 77 + green(c) * 150 + blue(c) * 29) >> 8;
    }

    private static int clamp(double v) {
        return v < 0 ? 0 : (v > 255 ? 255 : (int) Math.round(v));
    }

    /** Alpha taken from the pixel c, colour channels clamped and rounded. */
    private static int argb(int c, double r, double g, double b) {
        return (c & 0xff000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    /** Pixel at (x, y), coordinates clamped to the picture. */
    private static int at(int[] px, int w, int h, int x, int y) {
        return px[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
    }

    private static float[] boxKernel(int size) {
        float[] k = new float[size];
        Arrays.fill(k, 1f / size);
        return k;
    }

    private static float[] gaussKernel(double sigma) {
        int r = (int) Math.ceil(3 * sigma);
        float[] k = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            k[i + r] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += k[i + r];
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= sum;
        }
        return k;
    }

    /** Separable blur: the 1-D kernel run along rows, then along columns; edges clamped. */
    private static int[] blur(int[] px, int w, int h, float[] k) {
        return pass(pass(px, w, h, k, 1, 0), w, h, k, 0, 1);
    }

    private static int[] pass(int[] px, int w, int h, float[] k, int dx, int dy) {
        int[] out = new int[px.length];
        int r = k.length / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float sr = 0, sg = 0, sb = 0;
                for (int i = 0; i < k.length; i++) {
                    int c = at(px, w, h, x + (i - r) * dx, y + (i - r) * dy);
                    sr += k[i] * red(c);
                    sg += k[i] * green(c);
                    sb += k[i] * blue(c);
                }
                out[y * w + x] = argb(px[y * w + x], sr, sg, sb);
            }
        }
        return out;
    }

    /** Emboss: difference to the upper-left neighbour, shifted to mid gray. */
    private static int[] relief(int[] px, int w, int h) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                int p = at(px, w, h, x - 1, y - 1);
                out[y * w + x] = argb(c, red(c) - red(p) + 128, green(c) - green(p) + 128,
                        blue(c) - blue(p) + 128);
            }
        }
        return out;
    }

    /**
     * Oil painting: per pixel the most frequent of 20 intensity buckets in the square
     * neighbourhood wins and that bucket's average colour is output. The window slides along
     * each row, adding the entering column and removing the leaving one.
     */
    private static int[] oil(int[] px, int w, int h, int radius) {
        final int levels = 20;
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            int[] count = new int[levels], sr = new int[levels], sg = new int[levels],
                    sb = new int[levels];
            for (int x = -radius; x < w; x++) {
                for (int side = 0; side < 2; side++) {
                    int col = side == 0 ? x + radius : x - radius - 1;
                    int sign = side == 0 ? 1 : -1;
                    if (col < 0 || col >= w) {
                        continue;
                    }
                    int y1 = Math.min(h - 1, y + radius);
                    for (int yy = Math.max(0, y - radius); yy <= y1; yy++) {
                        int c = px[yy * w + col];
                        int b = lum(c) * (levels - 1) / 255;
                        count[b] += sign;
                        sr[b] += sign * red(c);
                        sg[b] += sign * green(c);
                        sb[b] += sign * blue(c);
                    }
                }
                if (x >= 0) {
                    int best = 0;
                    for (int l = 1; l < levels; l++) {
                        if (count[l] > count[best]) {
                            best = l;
                        }
                    }
                    int n = count[best];
                    out[y * w + x] = argb(px[y * w + x], sr[best] / n, sg[best] / n,
                            sb[best] / n);
                }
            }
        }
        return out;
    }

    /** Neon: luminance gradient magnitude used as brightness of the given colour on black. */
    private static int[] neon(int[] px, int w, int h, double r, double g, double b) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int l = lum(px[y * w + x]);
                int gx = lum(at(px, w, h, x + 1, y)) - l;
                int gy = lum(at(px, w, h, x, y + 1)) - l;
                double e = Math.min(255, 2 * (Math.abs(gx) + Math.abs(gy))) / 255.0;
                out[y * w + x] = argb(px[y * w + x], e * r, e * g, e * b);
            }
        }
        return out;
    }

    /** Pixelate: each size x size block is filled with its average colour (alpha included). */
    private static int[] pixelate(int[] px, int w, int h, int size) {
        int[] out = new int[px.length];
        for (int by = 0; by < h; by += size) {
            for (int bx = 0; bx < w; bx += size) {
                int ey = Math.min(h, by + size);
                int ex = Math.min(w, bx + size);
                long[] sum = new long[4];
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        for (int s = 0; s < 4; s++) {
                            sum[s] += (px[y * w + x] >>> (8 * s)) & 0xff;
                        }
                    }
                }
                int n = (ey - by) * (ex - bx);
                int c = 0;
                for (int s = 0; s < 4; s++) {
                    c |= (int) (sum[s] / n) << (8 * s);
                }
                for (int y = by; y < ey; y++) {
                    Arrays.fill(out, y * w + bx, y * w + ex, c);
                }
            }
        }
        return out;
    }

    /** Sharpen with the 3x3 kernel 5 in the centre, -1 on the four direct neighbours. */
    private static int[] sharpen(int[] px, int w, int h) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                int r = 5 * red(c), g = 5 * green(c), b = 5 * blue(c);
                for (int p : new int[] {at(px, w, h, x - 1, y), at(px, w, h, x + 1, y),
                        at(px, w, h, x, y - 1), at(px, w, h, x, y + 1)}) {
                    r -= red(p);
                    g -= green(p);
                    b -= blue(p);
                }
                out[y * w + x] = argb(c, r, g, b);
            }
        }
        return out;
    }

    /** Sketch: the gray picture colour-dodged with its blurred negative. */
    private static int[] sketch(int[] px, int w, int h) {
        int[] inv = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int l = 255 - lum(px[i]);
            inv[i] = (l << 16) | (l << 8) | l;
        }
        int[] blurred = blur(inv, w, h, gaussKernel(2.0));
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int l = lum(px[i]);
            int b = blue(blurred[i]);
            int v = b == 255 ? 255 : Math.min(255, l * 255 / (255 - b));
            out[i] = (px[i] & 0xff000000) | (v << 16) | (v << 8) | v;
        }
        return out;
    }

    /** Motion blur: average of the samples on a line of the given x/y extent around the pixel. */
    private static int[] motionBlur(int[] px, int w, int h, int xSpeed, int ySpeed) {
        int steps = Math.max(1, Math.max(Math.abs(xSpeed), Math.abs(ySpeed)));
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double r = 0, g = 0, b = 0;
                for (int i = 0; i <= steps; i++) {
                    int c = at(px, w, h, x + i * xSpeed / steps - xSpeed / 2,
                            y + i * ySpeed / steps - ySpeed / 2);
                    r += red(c);
                    g += green(c);
                    b += blue(c);
                }
                out[y * w + x] = argb(px[y * w + x], r / (steps + 1), g / (steps + 1),
                        b / (steps + 1));
            }
        }
        return out;
    }
}
