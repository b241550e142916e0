/*
 * Connects the four text-style buttons of a FontStyleSelectView (bold, italic, underline, streak)
 * to the view's fields and sends each button's clicks to the matching handler on that view. The
 * constructor finds each view by id under the source, casts it to Button, and stores it twice:
 * once on the target and once in a private field. It then attaches a debouncing click listener.
 * unbind reverses these steps, so it may run only once and only after construction.
 */
package com.dorrivik.xwzx.html;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class FontStyleSelectView_ViewBinding implements Unbinder {
  private FontStyleSelectView target;

  private View btnBoldView;

  private View btnItalicView;

  private View btnUnderlineView;

  private View btnStreakView;

  public FontStyleSelectView_ViewBinding(FontStyleSelectView target) {
    // Uses the target as the root to search, so the buttons must be descendants of the
    // FontStyleSelectView itself.
    this(target, target);
  }

  public FontStyleSelectView_ViewBinding(final FontStyleSelectView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method so a missing button can be traced.
    view = Utils.findRequiredView(source, R.id.btn_bold, "field 'btn_bold' and method 'btn_bold_click'");
    target.btn_bold = Utils.castView(view, R.id.btn_bold, "field 'btn_bold'", Button.class);
    // Kept apart from target.btn_bold so unbind can still detach the listener after the target's
    // field has been nulled.
    btnBoldView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has moved past the
    // current one, so a fast double tap reaches btn_bold_click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_bold_click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_italic, "field 'btn_italic' and method 'btn_italic_click'");
    target.btn_italic = Utils.castView(view, R.id.btn_italic, "field 'btn_italic'", Button.class);
    btnItalicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_italic_click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_underline, "field 'btn_underline' and method 'btn_underline_click'");
    target.btn_underline = Utils.castView(view, R.id.btn_underline, "field 'btn_underline'", Button.class);
    btnUnderlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_underline_click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_streak, "field 'btn_streak' and method 'btn_streak_click'");
    target.btn_streak = Utils.castView(view, R.id.btn_streak, "field 'btn_streak'", Button.class);
    btnStreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_streak_click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FontStyleSelectView target = this.target;
    // A second unbind finds target already null and throws instead of touching views whose
    // references were dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_bold = null;
    target.btn_italic = null;
    target.btn_underline = null;
    target.btn_streak = null;

    // Listeners are removed so the buttons stop holding the anonymous listeners, which capture the
    // target view.
    btnBoldView.setOnClickListener(null);
    btnBoldView = null;
    btnItalicView.setOnClickListener(null);
    btnItalicView = null;
    btnUnderlineView.setOnClickListener(null);
    btnUnderlineView = null;
    btnStreakView.setOnClickListener(null);
    btnStreakView = null;
  }
}
