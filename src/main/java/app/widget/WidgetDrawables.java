/*
 * Draws widget graphics into new ARGB_8888 bitmaps: a blurred glow dot, a circular progress ring
 * with an optional centred label, and a sparkline with a gradient fill. Each method clamps its
 * pixel size first, scales strokes and blurs by density, and builds faded variants of the same
 * colour through scaleAlpha. Glow layers are always drawn before the sharp layers so the crisp
 * shapes sit on top.
 */
package app.widget;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.ranges.RangesKt;

public abstract class WidgetDrawables {

    /**
     * Multiplies only the alpha channel by the factor, truncates the result, clamps it to 0..255
     * and keeps RGB. For example, alpha 200 with factor 0.55 gives 110, factor 0 gives a fully
     * transparent colour, and factor 2 caps at 255.
     */
    public static int scaleAlpha(float alpha, int color) {
        return Color.argb(RangesKt.coerceIn((int) (Color.alpha(color) * alpha), 0, 255), Color.red(color),
                Color.green(color), Color.blue(color));
    }

    public static Bitmap createGlowDot(float density, int color) {
        // Keeps at least 8 px. With density 2, size is 32, the halo radius is 13.44 with a 5.76
        // blur, and the core radius is 7.04.
        int size = Math.max(8, (int) (16 * density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float center = size / 2f;

        Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        haloPaint.setColor(scaleAlpha(0.55f, color));
        haloPaint.setMaskFilter(new BlurMaskFilter(size * 0.18f, BlurMaskFilter.Blur.NORMAL));
        canvas.drawCircle(center, center, size * 0.42f, haloPaint);

        Paint corePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        corePaint.setColor(color);
        canvas.drawCircle(center, center, size * 0.22f, corePaint);
        return bitmap;
    }

    public static Bitmap createProgressRing(int sizePx, float density, float fraction, int color,
                                            int trackColor, String label, int textColor) {
        // The bitmap side is clamped to 48..640 px. The inset is half the stroke plus a margin, so
        // the stroke stays inside the bitmap. With density 2 and 200 px, the stroke is 17, the
        // inset is 20.5 and the bounds run from 20.5 to 179.5.
        int px = RangesKt.coerceIn(sizePx, 48, 640);
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float stroke = 8.5f * density;
        float inset = stroke / 2f + 6f * density;
        RectF arcBounds = new RectF(inset, inset, px - inset, px - inset);

        Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(trackColor);
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint);

        float safeFraction = Math.min(1f, Math.max(0f, fraction));
        // The fraction is clamped to 0..1. Zero still sweeps 0.5 degrees, so the round cap shows a
        // dot at the top, and 0.25 sweeps 90 degrees.
        float sweep = safeFraction <= 0f ? 0.5f : 360f * safeFraction;

        Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(stroke * 1.4f);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setColor(scaleAlpha(0.55f, color));
        glowPaint.setMaskFilter(new BlurMaskFilter(7f * density, BlurMaskFilter.Blur.NORMAL));
        // The wider blurred copy is drawn first, so the sharp gradient arc lands on top. Both
        // start at -90, which is twelve o'clock.
        canvas.drawArc(arcBounds, -90f, sweep, false, glowPaint);

        Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        float center = px / 2f;
        SweepGradient gradient = new SweepGradient(center, center,
                new int[]{scaleAlpha(0.45f, color), color, color}, new float[]{0f, 0.85f, 1f});
        Matrix matrix = new Matrix();
        // A SweepGradient begins at three o'clock. This rotation moves its start to the top so it
        // matches the arc: faint at the start, then full colour from 85 % of the way round.
        matrix.setRotate(-90f, center, center);
        gradient.setLocalMatrix(matrix);
        arcPaint.setShader(gradient);
        canvas.drawArc(arcBounds, -90f, sweep, false, arcPaint);

        // The label must not be null; an empty label skips the text.
        if (label.length() > 0) {
            // With 200 px and density 2 this is (200 - 41 - 17) * 0.86 = 122.12 px. The text
            // starts at 60 px.
            float innerWidth = (px - inset * 2f - stroke) * 0.86f;
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(textColor);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(px * 0.30f);
            textPaint.setShadowLayer(9f * density, 0f, 0f, scaleAlpha(0.85f, color));

            // Shrinks the text by 8 % per step until it fits or reaches 8 px, so very long labels
            // can still overflow.
            while (textPaint.measureText(label) > innerWidth && textPaint.getTextSize() > 8f) {
                textPaint.setTextSize(textPaint.getTextSize() * 0.92f);
            }

            float descent = textPaint.descent();
            // The ascent is negative, so subtracting half of ascent plus descent centres the
            // glyphs vertically on the ring centre.
            float baseline = center - (textPaint.ascent() + descent) / 2f;
            canvas.drawText(label, center, baseline, textPaint);
        }
        return bitmap;
    }

    public static Bitmap createSparkline(int widthPx, int heightPx, float density,
                                         List<Integer> values, int color, int axisColor) {
        // The width is clamped to 60..1400 and the height to 20..500. The axis is always drawn,
        // even when no line follows.
        int width = RangesKt.coerceIn(widthPx, 60, 1400);
        int height = RangesKt.coerceIn(heightPx, 20, 500);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(density);
        canvas.drawLine(0f, height - density, width, height - density, axisPaint);

        List<Integer> defined = new ArrayList<>();
        for (Integer value : values) {
            if (value != null) defined.add(value);
        }
        // With fewer than two non-null values there is nothing to connect, so only the axis is
        // returned.
        if (defined.size() < 2 || values.size() < 2) {
            return bitmap;
        }

        Iterator<Integer> maxIterator = defined.iterator();
        if (!maxIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Integer maxValue = maxIterator.next();
        while (maxIterator.hasNext()) {
            Integer next = maxIterator.next();
            if (maxValue.compareTo(next) < 0) {
                maxValue = next;
            }
        }
        float max = maxValue.intValue();

        Iterator<Integer> minIterator = defined.iterator();
        if (!minIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Integer minValue = minIterator.next();
        while (minIterator.hasNext()) {
            Integer next = minIterator.next();
            if (minValue.compareTo(next) > 0) {
                minValue = next;
            }
        }
        float min = minValue.intValue();

        float range = max - min;
        // A minimum range of 1 avoids dividing by zero. If every value is 5, every point lands on
        // plotBottom.
        if (range < 1f) range = 1f;

        float padTop = 5f * density;
        float padBottom = 4f * density;
        float padX = padBottom;
        // With height 100 and density 2: padTop is 10, plotBottom is 92 and plotHeight is 82. The
        // minimum maps to y 92 and the maximum to y 10.
        float plotBottom = height - padBottom;
        float plotHeight = plotBottom - padTop;
        int count = values.size();

        Path path = new Path();
        boolean started = false;
        float startX = -1f;
        float lastX = 0f;
        float lastY = 0f;
        for (int i = 0; i < count; i++) {
            Integer raw = values.get(i);
            // A null ends the current segment, so the next value starts a new subpath with moveTo
            // and leaves a visible gap.
            if (raw == null) {
                started = false;
                continue;
            }
            // X uses the index among all values, nulls included, so gaps keep their spacing. With
            // 5 values and width 200, x is 0, 50, 100, 150, 200.
            lastX = width * i / (count - 1f);
            lastY = plotBottom - plotHeight * ((raw - min) / range);
            if (!started) {
                path.moveTo(lastX, lastY);
                // startX records only the first defined point; lastX and lastY end at the last
                // defined point, and trailing nulls do not move them.
                if (startX < 0f) startX = lastX;
                started = true;
            } else {
                path.lineTo(lastX, lastY);
            }
        }

        Path fillPath = new Path(path);
        // The fill copies the line, drops to the bottom edge at the last point, runs back to the
        // first point's x, and closes.
        fillPath.lineTo(lastX, height);
        fillPath.lineTo(startX < 0f ? 0f : startX, height);
        fillPath.close();
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setShader(new LinearGradient(0f, 0f, 0f, height, scaleAlpha(0.32f, color),
                scaleAlpha(0f, color), Shader.TileMode.CLAMP));
        canvas.drawPath(fillPath, fillPaint);

        Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(4f * density);
        glowPaint.setColor(scaleAlpha(0.4f, color));
        glowPaint.setMaskFilter(new BlurMaskFilter(4f * density, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(path, glowPaint);

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(color);
        canvas.drawPath(path, linePaint);

        // Pulls the end dot in to width minus padX, so a point at x = width is not half cut off.
        float dotX = lastX > width - padX ? width - padX : lastX;
        Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        haloPaint.setColor(scaleAlpha(0.28f, color));
        canvas.drawCircle(dotX, lastY, 7f * density, haloPaint);

        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(color);
        canvas.drawCircle(dotX, lastY, 3.4f * density, dotPaint);
        return bitmap;
    }
}
