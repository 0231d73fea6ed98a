/*
 * Collects at most six decimal digits from hardware key events or the soft keyboard's input
 * connection. Both paths go through add and delete, so the same checks apply to each. The view
 * redraws a row of cells with one dot per digit held in result. A touch focuses the view and asks
 * the input method to show a numeric password keyboard. Once six digits are held, further digits
 * are ignored until clearResult empties the buffer.
 */
package com.fenvoto.xiuhu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six-digit pay password box. Digits come from the soft keyboard (or key events); each is drawn
 * as a dot in its own cell. When the sixth digit arrives, InputCallBack.onInputFinish gets them.
 */
public class PswInputView extends View {
    private static final int COUNT = 6;
    /**
     * Digits entered so far, in order; its length, from 0 to COUNT, is also how many dots onDraw
     * paints.
     */
    private StringBuilder result = new StringBuilder();
    private InputCallBack inputCallBack;
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * Starting over here is what lets a later sixth digit reach the callback again, since add
     * ignores digits once six are held.
     */
    public void clearResult() {
        result.setLength(0);
        invalidate();
    }

    private void add(char c) {
        // Rejects non-digits and anything past the sixth, so committed text "12a3" adds only 1, 2
        // and 3, and the length never exceeds COUNT.
        if (c < '0' || c > '9' || result.length() >= COUNT) {
            return;
        }
        result.append(c);
        invalidate();
        // Checked after appending, so the callback fires only on the append that reaches six;
        // later calls stop at the guard above.
        if (result.length() == COUNT && inputCallBack != null) {
            inputCallBack.onInputFinish(result.toString());
        }
    }

    private void delete() {
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
            invalidate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Key codes for 0 to 9 are consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7 and the
            // char '7'.
            add((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        }
        // Consumes every touch event, not only ACTION_DOWN.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false the connection keeps no text for the keyboard to edit; committed
        // text and deletions reach result only through the two overrides below.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                for (int i = 0; i < text.length(); i++) {
                    add(text.charAt(i));
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only characters before the cursor are removed, one digit from the end per count;
                // delete ignores extra calls once the buffer is empty.
                for (int i = 0; i < beforeLength; i++) {
                    delete();
                }
                return true;
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height the view is one cell tall, so cells are square: a 600px width
        // gives 100px.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / COUNT;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / COUNT;
        float height = getHeight();
        // Insets the outer rectangle by half the 2px stroke so the border is not cut off at the
        // view's edges.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, height - half, borderPaint);
        for (int i = 1; i < COUNT; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
        }
        // An eighth of the smaller cell side: 100px square cells give 12.5px dots, each centred in
        // a filled cell.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < result.length(); i++) {
            canvas.drawCircle(cell * i + cell / 2, height / 2, radius, dotPaint);
        }
    }
}
