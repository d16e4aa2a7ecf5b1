/*
 * Shows a dialog from a layout resource, configured through chained setters that only store
 * fields, so every setting must be made before show. onCreateView inflates the layout and hands it
 * to the layout listener. onViewCreated then applies gravity, cancel rules, click listeners and
 * texts, and onStart stretches the window to full width. None of the settings is saved for
 * recreation, which is why a restored instance dismisses itself in onCreate.
 */
package com.evrivel.ue4.protocal;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/***
 * 对话框DialogFragment
 */
public class SimpleDialogFragment extends DialogFragment {
    public static final int STYLE_CENTER = 0;
    public static final int STYLE_TOP = 1;
    public static final int STYLE_BOTTOM = 2;
    /**
     * Defaults to 0, which names no layout resource, so setLayoutId must be called before show.
     */
    private int layoutId;

    /**
     * Holds one of the STYLE_ constants; setTop and setBottom overwrite it, so the last call wins.
     */
    private int style = STYLE_CENTER;

    public SimpleDialogFragment setAutoDismiss(Boolean autoDismiss) {
        isAutoDismiss = autoDismiss;
        return this;
    }

    //点击事件监听是否自动取消对话框,默认false
    private boolean isAutoDismiss;
    protected boolean isClickOutsideDismiss = true;
    protected boolean isClickBackDismiss = true;
    /**
     * Both maps are keyed by view id; a repeated put for the same id replaces the earlier text or
     * listener.
     */
    SparseArray<CharSequence> textMap = new SparseArray<>();
    SparseArray<View.OnClickListener> listenerMap = new SparseArray<>();

    public static SimpleDialogFragment newInstance() {
        return new SimpleDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Texts, listeners and style live only in fields and are never written to the Bundle. A
        // restored dialog would come back without them, so it is dismissed instead.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves the inflated layout as the only visible
            // surface.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View inflate = LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
        // The listener sees the view before onViewCreated binds texts and clicks, so putText
        // values overwrite any text it sets on the same ids.
        if (onDialogLifeListener != null) {
            onDialogLifeListener.onLayout(inflate);
        }
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        setGravity();

        // Cancelable while either way is allowed: outside touches follow isClickOutsideDismiss,
        // and the key listener below blocks back when isClickBackDismiss is false.
        setCancelable(isClickOutsideDismiss || isClickBackDismiss);
        getDialog().setCanceledOnTouchOutside(isClickOutsideDismiss);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the event and blocks the default back handling. While
                // isClickBackDismiss is false, every key is consumed, not only back.
                return !isClickBackDismiss;
            }
        });
        initEvent(view);
        initText(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Applied in onStart, each time the dialog starts: full screen width, with the height
        // wrapping the layout.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (window != null) {
            window.setLayout(width, height);
        }

    }

    private void initEvent(final View view) {
        for (int i = 0; i < listenerMap.size(); i++) {
            final int id = listenerMap.keyAt(i);
            View v = view.findViewById(id);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The registered listener is looked up by id at click time and runs before the
                    // optional dismiss.
                    listenerMap.get(id).onClick(v);
                    if (isAutoDismiss) {
                        dismiss();
                    }
                }
            });
        }
    }

    private void initText(View view) {
        for (int i = 0; i < textMap.size(); i++) {
            int id = textMap.keyAt(i);
            View v = view.findViewById(id);
            // Ids that are absent from the layout or are not TextViews are skipped without error.
            if (v instanceof TextView) {
                ((TextView) v).setText(textMap.valueAt(i));
            }
        }
    }

    public SimpleDialogFragment setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /**
     * STYLE_CENTER keeps the window's default gravity; top and bottom change only gravity, while
     * the size is set in onStart.
     */
    public void setGravity() {
        Window window = getDialog().getWindow();
        switch (style) {
            case STYLE_CENTER:
                break;
            case STYLE_BOTTOM:
                if (window != null) {
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.gravity = Gravity.BOTTOM;
                    window.setAttributes(wl);
                }
                break;
            case STYLE_TOP:
                if (window != null) {
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.gravity = Gravity.TOP;
                    window.setAttributes(wl);
                }
                break;
        }
    }

    public SimpleDialogFragment setBottom() {
        this.style = STYLE_BOTTOM;
        return this;
    }

    public SimpleDialogFragment setTop() {
        this.style = STYLE_TOP;
        return this;
    }

    protected int getLayoutId() {
        return layoutId;
    }

    public SimpleDialogFragment setClickOutsideDismiss(Boolean clickOutsideDismiss) {
        isClickOutsideDismiss = clickOutsideDismiss;
        return this;
    }

    public SimpleDialogFragment setClickBackDismiss(Boolean clickBackDismiss) {
        isClickBackDismiss = clickBackDismiss;
        return this;
    }

    public SimpleDialogFragment putText(int id, CharSequence text) {
        textMap.put(id, text);
        return this;
    }

    public SimpleDialogFragment show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "simple dialog");
        return this;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // super.dismiss can throw once the host has saved its state; the fallback closes the
            // dialog without committing against that saved state.
            super.dismissAllowingStateLoss();
        }
    }

    public SimpleDialogFragment putClickListener(int id, View.OnClickListener listener) {
        listenerMap.put(id, listener);
        return this;
    }

    /**
     * Optional; when it is null, onCreateView skips the callback.
     */
    protected OnDialogLifeListener onDialogLifeListener;

    public SimpleDialogFragment setOnDialogLifeListener(OnDialogLifeListener onDialogLifeListener) {
        this.onDialogLifeListener = onDialogLifeListener;
        return this;
    }

    public interface OnDialogLifeListener {
        void onLayout(View view);
    }
}
