/*
 * A screen for setting an app lock secret, either a PIN or a password, chosen by the "AppLockType"
 * argument. onCreateView inflates the layout, collects its views into a ProfileLayoutBinding,
 * configures the input for the chosen mode and wires its listeners. onViewCreated creates the
 * keyboard helper and the AppLockViewModel through a factory that carries the lock type, then
 * registers three FieldObserver instances on the view model's fields. The save button, the editor
 * action and text changes feed the view model, and the observers push its state back into the
 * views.
 */
package app.lock;

import app.ui.ParentActivity;

import app.applock.BaseViewModelFragment;
import ui.binding.ProfileLayoutBinding;
import app.color.DispatchRunnable;
import app.policy.PolicyHelper;
import app.data.LockProvider;
import insets.InsetsUtils;
import app.ui.widget.PasswordMask;
import app.ui.security.ActionClickListener;

import app.settings.binding.SettingsBinding;

import R4.Reflection;


import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

public class AppLockFragment extends BaseViewModelFragment {
  /**
   * Assigned in onViewCreated; the listeners and observers that dereference it assume that step
   * has already run.
   */
  public AppLockViewModel viewModel2;

  public ProfileLayoutBinding binding;

  /**
   * The mask gets a CallbackAdapter whose afterTextChanged forwards edits to
   * viewModel2.onInputChanged.
   */
  public final PasswordMask passwordTransformation = new PasswordMask(new CallbackAdapter(0, this));

  /**
   * Created in onViewCreated; onPause and onResume dereference it without a null check.
   */
  public LockProvider keyboardHelper;

  /**
   * Stays 0 when the fragment has no arguments; 0 matches neither mode branch in onCreateView.
   */
  public int lockType;

  public AppLockFragment() {
    super(2);
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // If the arguments exist but lack the key, the value is 1, which selects PIN mode.
      this.lockType = arguments.getInt("AppLockType", 1);
    }

    View root = layoutInflater.inflate(R.layout.fragment_app_lock, viewGroup, false);
    // missingId is advanced before each lookup, so the exception at the end names the first view
    // that was not found.
    int missingId = R.id.button_save;
    MaterialButton saveButton = (MaterialButton) PolicyHelper.findViewByIdRecursive(root, R.id.button_save);
    if (saveButton != null) {
      missingId = R.id.error;
      TextView errorView = (TextView) PolicyHelper.findViewByIdRecursive(root, R.id.error);
      if (errorView != null) {
        missingId = R.id.guideline;
        // The two guidelines are only checked for presence and are not kept in the binding.
        if ((Guideline) PolicyHelper.findViewByIdRecursive(root, R.id.guideline) != null) {
          missingId = R.id.password;
          EditText passwordInput = (EditText) PolicyHelper.findViewByIdRecursive(root, R.id.password);
          if (passwordInput != null) {
            missingId = R.id.password_helper;
            TextView helperView = (TextView) PolicyHelper.findViewByIdRecursive(root, R.id.password_helper);
            if (helperView != null) {
              missingId = R.id.password_layout;
              TextInputLayout passwordLayout = (TextInputLayout) PolicyHelper.findViewByIdRecursive(root, R.id.password_layout);
              if (passwordLayout != null) {
                missingId = R.id.right_guideline;
                if ((Guideline) PolicyHelper.findViewByIdRecursive(root, R.id.right_guideline) != null) {
                  missingId = R.id.root_layout;
                  ConstraintLayout rootLayout = (ConstraintLayout) PolicyHelper.findViewByIdRecursive(root, R.id.root_layout);
                  if (rootLayout != null) {
                    missingId = R.id.tool_bar;
                    InsetsToolBar toolBar = (InsetsToolBar) PolicyHelper.findViewByIdRecursive(root, R.id.tool_bar);
                    if (toolBar != null) {
                      missingId = R.id.top_title;
                      TextView topTitle = (TextView) PolicyHelper.findViewByIdRecursive(root, R.id.top_title);
                      if (topTitle != null) {
                        // The inflated root itself is cast to ConstraintLayout, so the layout's
                        // top element must be one.
                        this.binding = new ProfileLayoutBinding((ConstraintLayout) root, saveButton, errorView, passwordInput, helperView, passwordLayout, rootLayout, toolBar, topTitle);
                        int type = this.lockType;
                        // 1: PIN code, 2: password
                        if (1 == type) {
                          // PIN mode uses input type 18 (TYPE_CLASS_NUMBER |
                          // TYPE_NUMBER_VARIATION_PASSWORD) and a 6-character limit.
                          toolBar.setTitle(R.string.app_lock_title);
                          this.binding.mainText.setText(R.string.app_lock_main);
                          ((TextView) this.binding.topTitle).setText(R.string.app_lock_title);
                          this.binding.helperText.setText(R.string.app_lock_pin_helper);
                          ((EditText) this.binding.passwordInput).setInputType(18);
                          ((EditText) this.binding.passwordInput).setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        } else if (2 == type) {
                          // Password mode uses input type 129 (TYPE_CLASS_TEXT |
                          // TYPE_TEXT_VARIATION_PASSWORD) and a 32-character limit.
                          toolBar.setTitle(R.string.app_lock_title_password);
                          this.binding.mainText.setText(R.string.app_lock_main_psw);
                          ((TextView) this.binding.topTitle).setText(R.string.app_lock_title_password);
                          this.binding.helperText.setText(R.string.app_lock_psw_helper);
                          ((EditText) this.binding.passwordInput).setInputType(129);
                          ((EditText) this.binding.passwordInput).setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                        }

                        ((TextInputLayout) this.binding.passwordLayout).setEndIconOnClickListener(new ActionClickListener(this.passwordTransformation, 7, (EditText) this.binding.passwordInput));
                        ((EditText) this.binding.passwordInput).setTransformationMethod(this.passwordTransformation);
                        ((MaterialButton) this.binding.saveButton).setOnClickListener(new ClickListener(this, 0));
                        ((EditText) this.binding.passwordInput).setOnEditorActionListener(new EditorActionListener(0, this));
                        ((InsetsToolBar) this.binding.toolBar).setNavigationOnClickListener(new ClickListener(this, 1));
                        InsetsUtils.applyInsets((ConstraintLayout) this.binding.rootLayout, true, true, false, true);
                        // Normal return path; it is reached only when every lookup above
                        // succeeded.
                        return (ConstraintLayout) this.binding.root;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Turns the numeric id of the missing view into its resource name for the exception message.
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onPause() {
    super.onPause();
    this.keyboardHelper.hideKeyboard();
  }

  @Override
  public final void onResume() {
    super.onResume();
    LockProvider helper = this.keyboardHelper;
    EditText input = (EditText) this.binding.passwordInput;
    // getClass() throws NullPointerException here if onViewCreated has not yet set the helper.
    helper.getClass();
    input.requestFocus();
    // Focus is requested at once, and the helper acts on the input through the DispatchRunnable
    // 100 ms later.
    input.postDelayed(new DispatchRunnable(helper, 22, input), 100L);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // The cast fails with ClassCastException if the host activity is not a ParentActivity.
    ParentActivity activity = (ParentActivity) requireActivity();
    this.keyboardHelper = new LockProvider(activity);
    int type = this.lockType;
    AppLockViewModelFactory factory = new AppLockViewModelFactory();
    // The lock type is copied into the factory so that the view model it creates receives the same
    // mode.
    factory.lockType = type;
    ViewModelStore store = getViewModelStore();
    k0.d_2 defaultCreationExtras = this.getDefaultViewModelCreationExtras();
    SettingsBinding provider = new SettingsBinding(store, factory, defaultCreationExtras);
    kotlin.reflect.KClass modelClass = Reflection.a(AppLockViewModel.class);
    String canonicalName = modelClass.getQualifiedName();
    // getQualifiedName returns null for local and anonymous classes, which cannot be keyed.
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    } else {
      // The key follows ViewModelProvider's default-key format, so the instance is stored in this
      // fragment's ViewModelStore and reused for the same key.
      AppLockViewModel viewModel2 = (AppLockViewModel) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
      this.viewModel2 = viewModel2;
      // Observers are tied to the view lifecycle; kind 0 follows initState, kind 1 follows
      // lockEnabled and kind 2 follows completion.
      viewModel2.initState.observe(this.getViewLifecycleOwner(), new FieldObserver(this, 0));
      this.viewModel2.lockEnabled.observe(this.getViewLifecycleOwner(), new FieldObserver(this, 1));
      this.viewModel2.completion.observe(this.getViewLifecycleOwner(), new FieldObserver(this, 2));
    }
  }
}
