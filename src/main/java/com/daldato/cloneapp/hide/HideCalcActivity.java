/*
 * Shows a calculator-style screen whose keypad is built from tagged buttons and whose expressions
 * are evaluated by Rhino. inflateBinding inflates the layout and checks that its four required
 * child views exist before building the binding. initViews then uses that binding to size and wire
 * each keypad button. evaluateExpression is a standalone static helper that turns an expression
 * string into display text, or "Err". operatorSymbols holds the keypad's operator labels for
 * callers that need to recognise them.
 */
package com.daldato.cloneapp.hide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import java.util.HashSet;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import unnamed.ClickDispatcher2;
import unnamed.ErrorReporter;
import unnamed.HideCalcBinding;
import unnamed.UiUtils;
import unnamed.SetUtils;
import unnamed.Prefs;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * 功能：伪装计算器
 */
public class HideCalcActivity extends BaseActivity<HideCalcBinding> {

    /**
     * Holds the division and multiplication signs, the small minus (U+FE63) and small plus
     * (U+FE62) forms used on the keypad, and percent; these match the operator labels in
     * buttonTexts below.
     */
    public static final java.util.HashSet<String> operatorSymbols = new java.util.HashSet<>();

    static {
        SetUtils.addAll(operatorSymbols, "÷", "×", "\ufe63", "\ufe62");
        operatorSymbols.add("%");
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_hide_calc, null, false);
        // missingId is advanced just before each lookup, so when a check fails it still names the
        // view that failed; for example, if tv_calc is absent, the message names tv_calc.
        int missingId = R.id.ll_calc;
        LinearLayout llCalc = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_calc, view);
        if (llCalc != null) {
            missingId = R.id.scrooView;
            ScrollView scrooView = (ScrollView) ViewFinder.findChildViewById(R.id.scrooView, view);
            if (scrooView != null) {
                missingId = R.id.tv_calc;
                TextView tvCalc = (TextView) ViewFinder.findChildViewById(R.id.tv_calc, view);
                if (tvCalc != null) {
                    missingId = R.id.tv_result;
                    TextView tvResult = (TextView) ViewFinder.findChildViewById(R.id.tv_result, view);
                    if (tvResult != null) {
                        return new HideCalcBinding((LinearLayout) view, llCalc, scrooView, tvCalc, tvResult);
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    // 用 Rhino 计算表达式，失败时返回 "Err"
    public static String evaluateExpression(String mathExpression) {
        // The context stays null until enter succeeds, so the finally block only exits a context
        // that was actually entered.
        Context context = null;
        try {
            context = Context.enter();
            // Level -1 runs Rhino in interpreted mode, so it does not generate JVM bytecode for
            // the script.
            context.setOptimizationLevel(-1);
            Scriptable scriptable = context.initStandardObjects();
            Object value = context.evaluateString(scriptable, mathExpression, "Javascript", 1, null);
            // A null result is treated like "undefined", so both end up as "Err".
            String expressionResult = value == null ? "undefined" : value.toString();

            if ("undefined".equalsIgnoreCase(expressionResult)) {
                return "Err";
            }

            // Numeric results come back as doubles, so a whole number prints with a trailing ".0";
            // for "4.0", the index is 3-2=1 and the text becomes "4".
            if (expressionResult.endsWith(".0")) {
                int index = expressionResult.length() - 2;
                expressionResult = expressionResult.substring(0, index);
            }
            return expressionResult;
        } catch (Throwable e) {
            // 计算出错时统一返回 "Err"
        } finally {

            if (context != null) {
                Context.exit();
            }
        }

        // This is reached only after an exception was caught and ignored above.
        return "Err";
    }

    @Override
    public final void initViews() {
        Prefs.getString("HIDE_PWD");
        // 设置按钮大小，保持一致且占满屏幕宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int paddingMargin = UiUtils.dp(this, 75.0F);
        // Four buttons share each row; if UiUtils.dp returns 225 on a 1080px-wide screen, each
        // button is (1080-225)/4 = 213px square.
        int buttonSize = (screenWidth - paddingMargin) / 4;

        // 按标签查找按钮并设置大小和点击事件

        String[] buttonTexts = {
                "C", "()", "%", "÷",
                "7", "8", "9", "×",
                "4", "5", "6", "\ufe63",
                "1", "2", "3", "\ufe62",
                "0", ".", "Del", "="
        };


        // Each label doubles as a view tag inside llCalc, listed row by row for a 5x4 grid; a tag
        // missing from the layout gives null and getLayoutParams throws.
        for (int i = 0; i < buttonTexts.length; i++) {
            String key = buttonTexts[i];
            TextView sysButton =  binding.llCalc.findViewWithTag(key);
            ViewGroup.LayoutParams params = sysButton.getLayoutParams();
            params.width = buttonSize;
            params.height = buttonSize;
            sysButton.setLayoutParams(params);
            // Each button gets its own listener that carries its label and the byte code 10.
            sysButton.setOnClickListener(new ClickDispatcher2(this, key, (byte) 10));

        }
    }
}
