/*
 * Runs a diamond price calculator screen: a keypad fills a weight field, and wheel pickers choose
 * shape, color, clarity and a percentage adjustment. Each weight, shape, color or clarity change
 * posts those values to the RAPCAL endpoint, and the response handler turns the returned list
 * price into a per-unit price and a total using the chosen percentage. Moving only the percentage
 * recomputes from the last list price without a request. Pressing recut snapshots the current
 * total and description, and later results then also show a change line and the difference from
 * that snapshot. Computed values live in shared fields that both the listeners and the
 * asynchronous handler read and write.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.RapCalResponse;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Uses checkInternet, showNoInternetDialog, dismissDialog and getActivity from BaseActivity.
 */
public class RapCalculatorActivity extends BaseActivity {

    @BindView(R.id.carat)
    EditText etCarat;
    @BindView(R.id.pricelist)
    TextView etPricelist;
    @BindView(R.id.price)
    TextView etPrice;
    @BindView(R.id.total)
    TextView etTotal;
    @BindView(R.id.edRecut)
    TextView etRecut;
    @BindView(R.id.edChange)
    TextView etChange;
    @BindView(R.id.edDiffer)
    TextView etDiffer;
    @BindView(R.id.nmShape)
    MaterialNumberPicker nmShape;
    @BindView(R.id.nmColor)
    MaterialNumberPicker nmColor;
    @BindView(R.id.nmClarity)
    MaterialNumberPicker nmClarity;
    @BindView(R.id.nmRap)
    MaterialNumberPicker nmRap;
    @BindView(R.id.btn0)
    Button btn0;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.btn4)
    Button btn4;
    @BindView(R.id.btn5)
    Button btn5;
    @BindView(R.id.btn6)
    Button btn6;
    @BindView(R.id.btn7)
    Button btn7;
    @BindView(R.id.btn8)
    Button btn8;
    @BindView(R.id.btn9)
    Button btn9;
    @BindView(R.id.btndot)
    Button btndot;
    @BindView(R.id.btnless)
    Button btnless;
    @BindView(R.id.btnRecut)
    Button btnRecut;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.btnxone)
    Button btnxone;
    @BindView(R.id.btnaddst)
    Button btnaddst;
    /**
     * The selected codes mirror the current picker positions and are the values callGetCarretPrice
     * sends; strRecutTitle joins them as "shape color clarity" for the recut and change labels.
     */
    private String strShapeSelected, strColorSelected, strClaritySelected, strRecutTitle;
    ArrayList<String> strings = new ArrayList<>();
    /**
     * A picker index maps directly into this array, and the chosen code is sent as shapecode.
     */
    String[] shape = new String[]{
            "BR",
            "CU",
            "DC",
            "HT",
            "HX",
            "KT",
            "LZ",
            "MQ",
            "OTH",
            "OCT",
            "OV",
            "PR",
            "PT",
            "REC",
            "RHO",
            "R",
            "SH",
            "SQ",
            "TRP",
            "TRI",
            "CCR",
            "CCS",
            "EM",
            "SQEM",
            "ROU",
            "SEVEN",
            "NINE",
            "MISC",
    };
    String[] clarity = new String[]{
            "FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3"};

    String[] color = new String[]{
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N"
    };

    /**
     * Labels for nmRap. The percentage listener reads per.get(newIndex), so this list must match
     * the values the picker displays. Whole steps give 199 entries (-99% to 99%), half steps give
     * 397.
     */
    ArrayList<String> per = new ArrayList<>();
    @BindView(R.id.clearlinear)
    LinearLayout clearlinear;

    /**
     * False while nmRap offers whole percentages and true for half-percent steps; btnxone flips it
     * and clearData resets it.
     */
    boolean isWithPoint = false;
    /**
     * Stays 1000 until the first successful price response replaces it. Price changes from the
     * picker are computed from listPrice, which only a non-zero price response sets.
     */
    private double demoCaretPrice = 1000, resultPrice = 0, enteredCaret = 0, listPrice = 0, netprice = 0, totalPrice = 0;
    /**
     * recutPrice is the total captured by the recut button, lastrecutPer the chosen adjustment
     * percentage (0 means list price), and diffPrice the recut total minus the latest total.
     */
    private double recutPrice = 0, lastrecutPer = 0, diffPrice = 0;
    /**
     * Set by the recut button and cleared by clearData; while set, results also update the change
     * and difference labels.
     */
    private boolean onRecutPress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rap_calculator_activity);
        // Views must be bound before initPicker touches the pickers.
        ButterKnife.bind(this);

        initPicker();

        // Every edit to the weight field, including keypad taps and backspace, sends a new price
        // request.
        etCarat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Empty text, zero, negative values and NaN all count as weight 0; the negated
                    // comparison is what catches NaN. The request still goes out so the list price
                    // can update.
                    if (s.length() == 0 || !(Double.parseDouble(s.toString()) > 0)) {
                        enteredCaret = 0;
                        callGetCarretPrice(enteredCaret, strShapeSelected, strColorSelected, strClaritySelected);
                        if (onRecutPress) {
                            etChange.setText("Change: ");
                            etDiffer.setText("Difference: ");
                        }
                    } else {
                        enteredCaret = Double.parseDouble(s.toString());
                        callGetCarretPrice(enteredCaret, strShapeSelected, strColorSelected, strClaritySelected);
                    }
                } catch (NumberFormatException e) {
                    // Text that is not a number, such as a lone "." or "1.2.3" from repeated dot
                    // presses, also falls back to weight 0.
                    enteredCaret = 0;
                    callGetCarretPrice(enteredCaret, strShapeSelected, strColorSelected, strClaritySelected);
                    if (onRecutPress) {
                        etChange.setText("Change: ");
                        etDiffer.setText("Difference: ");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Puts shape, color and clarity at index 0 and nmRap at 0%, reloads per with whole percentages
     * and registers all the listeners; clearData relies on this to reset the screen.
     */
    private void initPicker() {
        nmShape.setMinValue(0);
        nmShape.setMaxValue(shape.length - 1);
        formattepicker(nmShape);
        nmShape.setWrapSelectorWheel(false);
        nmShape.setDisplayedValues(shape);
        nmShape.setValue(0);

        nmColor.setMinValue(0);
        nmColor.setMaxValue(color.length - 1);
        formattepicker(nmColor);
        nmColor.setWrapSelectorWheel(false);
        nmColor.setDisplayedValues(color);
        nmColor.setValue(0);

        nmClarity.setMinValue(0);
        nmClarity.setMaxValue(clarity.length - 1);
        formattepicker(nmClarity);
        nmClarity.setWrapSelectorWheel(false);
        nmClarity.setDisplayedValues(clarity);
        nmClarity.setValue(0);

        nmColor.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                String tmpStr = color[value - 1];
                return tmpStr;
            }
        });

        nmClarity.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                String tmpStr = clarity[value - 1];
                return tmpStr;
            }
        });


        per.clear();

        // Whole percentages from -99% to 99%
        for (int i = -99; i <= 99; i++) {
            // Index i + 99 holds i%, so index 99 is 0%.
            per.add(String.valueOf(i + "%"));
        }


        String[] perd = new String[per.size()];
        for (int j = 0; j < per.size(); j++) {
            perd[j] = per.get(j);
        }

        // Keeps the selected codes in step with index 0 set on the pickers above.
        strShapeSelected = shape[0].toString();
        strColorSelected = color[0].toString();
        strClaritySelected = clarity[0].toString();
        nmRap.setMinValue(0);
        nmRap.setMaxValue(perd.length - 1);
        formattepicker(nmRap);
        nmRap.setWrapSelectorWheel(false);
        nmRap.setDisplayedValues(perd);
        // Index 99 is 0% in the whole-percent list.
        nmRap.setValue(99);

        nmRap.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // The new percentage is always recorded in lastrecutPer; with no weight entered,
                // moving the percentage also clears the price labels.
                String strmin = per.get(i1);
                strmin = strmin.replace("%", "");
                // Drops the percent sign, so "-20%" becomes -20 and "-19.5%" becomes -19.5.
                lastrecutPer = Double.parseDouble(strmin);
                if (enteredCaret != 0) {
                    if (!etCarat.getText().equals("") && listPrice != 0) {
                        // Example: list price 1000 at -20% gives 1000 + (1000 * -20 / 100) = 800
                        // per unit; with weight 1.5 the total is 1200.
                        double caretPrice = listPrice + (listPrice * Double.parseDouble(strmin) / 100);
                        totalPrice = enteredCaret * caretPrice;
                        etPrice.setText("Price: " + caretPrice);
                        etTotal.setText("Total: " + totalPrice);
                        if (onRecutPress) {
                            etChange.setText(strRecutTitle + ": " + totalPrice);
                            // A positive difference means the recut snapshot is worth more: a
                            // recut total of 1200 against a current 1000 gives 200.
                            diffPrice = recutPrice - totalPrice;
                            etDiffer.setText("Difference: " + diffPrice);
                        }
                    }
                } else {
                    etPricelist.setText("List: ");
                    etPrice.setText("Price: ");
                    etTotal.setText("Total: ");
                }
            }
        });
        nmShape.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                strShapeSelected = shape[i1].toString();
                if (onRecutPress) {
                    // In recut mode the label is retitled at once with the previous total; the
                    // response to the request below then rewrites it with the new total.
                    strRecutTitle = strShapeSelected + " " + strColorSelected + " " + strClaritySelected;
                    etChange.setText(strRecutTitle + ": " + totalPrice);
                    etDiffer.setText("Difference: " + diffPrice);
                }
                // Sends the weight even when it is 0, so the list price refreshes for the new
                // shape.
                callGetCarretPrice(enteredCaret, strShapeSelected, strColorSelected, strClaritySelected);
            }
        });
        nmColor.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                strColorSelected = color[i1].toString();
                if (onRecutPress) {
                    strRecutTitle = strShapeSelected + " " + strColorSelected + " " + strClaritySelected;
                    etChange.setText(strRecutTitle + ": " + totalPrice);
                    etDiffer.setText("Difference: " + diffPrice);
                }
                callGetCarretPrice(enteredCaret, strShapeSelected, strColorSelected, strClaritySelected);
            }
        });

        nmClarity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                strClaritySelected = clarity[i1].toString();
                if (onRecutPress) {
                    strRecutTitle = strShapeSelected + " " + strColorSelected + " " + strClaritySelected;
                    etChange.setText(strRecutTitle + ": " + totalPrice);
                    etDiffer.setText("Difference: " + diffPrice);
                }
                callGetCarretPrice(enteredCaret, strShapeSelected, strColorSelected, strClaritySelected);
            }
        });

    }

    // Calls the picker's hidden changeValueByOne(false) via reflection
    private void formattepicker(NumberPicker picker) {
        try {
            // getDeclaredMethod searches only the runtime class itself, not its superclasses; each
            // reflection failure is printed and ignored, so picker setup carries on.
            Method method = picker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(picker, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btndot, R.id.btnless, R.id.btnRecut, R.id.btnReset, R.id.btnxone})
    public void onViewClicked(View view) {
        CharSequence text;
        switch (view.getId()) {
            // Digit and dot keys append their own button label, which fires the weight text
            // watcher.
            case R.id.btn1:
                etCarat.append(btn1.getText());
                break;

            case R.id.btn2:
                etCarat.append(btn2.getText());
                break;

            case R.id.btn3:
                etCarat.append(btn3.getText());
                break;

            case R.id.btn4:
                etCarat.append(btn4.getText());
                break;

            case R.id.btn5:
                etCarat.append(btn5.getText());
                break;

            case R.id.btn6:
                etCarat.append(btn6.getText());
                break;

            case R.id.btn7:
                etCarat.append(btn7.getText());
                break;

            case R.id.btn8:
                etCarat.append(btn8.getText());
                break;

            case R.id.btn9:
                etCarat.append(btn9.getText());
                break;

            case R.id.btn0:
                etCarat.append(btn0.getText());
                break;

            case R.id.btndot:
                etCarat.append(btndot.getText());
                break;

            case R.id.btnxone:
                // Toggles between whole-percent and half-percent steps
                Double i;
                Double step = 0.5;
                per.clear();
                lastrecutPer = 0;

                if (isWithPoint == true) {
                    isWithPoint = false;
                    for (int value = -99; value <= 99; value++) {
                        per.add(String.valueOf(value + "%"));
                    }

                    String[] perd = new String[per.size()];
                    for (int j = 0; j < per.size(); j++) {
                        perd[j] = per.get(j);
                    }

                    nmRap.setMinValue(0);
                    nmRap.setMaxValue(perd.length - 1);
                    formattepicker(nmRap);
                    nmRap.setWrapSelectorWheel(false);
                    nmRap.setDisplayedValues(perd);
                    nmRap.setValue(99);
                } else {
                    isWithPoint = true;
                    // Steps of 0.5 are exact in binary, so the labels run "-99.0%", "-98.5%" up to
                    // "99.0%" without rounding drift, 397 entries in all.
                    for (i = -99.0; i <= 99; i += step) {
                        per.add(String.valueOf(i + "%"));
                    }

                    String[] perd = new String[per.size()];
                    for (int j = 0; j < per.size(); j++) {
                        perd[j] = per.get(j);
                    }

                    nmRap.setMinValue(0);
                    nmRap.setMaxValue(perd.length - 1);
                    formattepicker(nmRap);
                    nmRap.setWrapSelectorWheel(false);
                    nmRap.setDisplayedValues(perd);
                    // Index 198 is -99 + 198 * 0.5 = 0.0%.
                    nmRap.setValue(198);
                }


                break;

            case R.id.btnless:
                // Backspace on an empty field does nothing; otherwise removing the last character
                // fires the watcher and a new request.
                if (etCarat.getText().length() != 0) {
                    text = etCarat.getText().subSequence(0, etCarat.getText().length() - 1);
                    etCarat.setText(text);
                }
                break;

            case R.id.btnReset:
                clearData();
                break;
            case R.id.btnRecut:
                // Captures the current total and selection as the baseline that later results are
                // compared against.
                onRecutPress = true;
                recutPrice = totalPrice;
                strRecutTitle = strShapeSelected + " " + strColorSelected + " " + strClaritySelected;
                etRecut.setText(strRecutTitle + ": " + recutPrice);
                etChange.setText("Change: ");
                etDiffer.setText("Difference: ");
                break;
        }
    }

    private void clearData() {
        // onRecutPress is cleared before the weight field is emptied, so the watcher this triggers
        // does not write the change and difference labels.
        onRecutPress = false;
        isWithPoint = false;
        initPicker();
        // Emptying the field fires the watcher, which requests a price for weight 0 with the reset
        // selections; its response can refill the list, price and total labels.
        etCarat.setText("");
        etPricelist.setText("");
        etPrice.setText("");
        etTotal.setText("");
        etRecut.setText("");
        etChange.setText("");
        etDiffer.setText("");
        enteredCaret = 0;
        lastrecutPer = 0;
    }

    /**
     * Posts only when checkInternet reports a connection; otherwise it shows the no-internet
     * dialog and leaves the labels as they are. Values are sent as strings, e.g. weight 1.5
     * becomes "1.5" and 0 becomes "0.0". Requests are not cancelled, so when several overlap,
     * whichever response arrives last sets the shared fields and labels.
     */
    private void callGetCarretPrice(double weight, String shape, String color, String clarity) {
        if (checkInternet()) {

            RequestParams rq = RequestParamsUtils.newRequestParams(getActivity());

            rq.put("weight", weight + "");
            rq.put("shapecode", shape + "");
            rq.put("color", color + "");
            rq.put("clarity", clarity + "");
            Debug.e("RapCal", "" + rq.toString());
            AsyncHttpClient client = AsyncHttpRequest.newRequest();
            client.post(new URLs().RAPCAL, rq, new RapCalHandler(getActivity()));
        } else {
            showNoInternetDialog();
        }
    }


    /**
     * Handles the RAPCAL response for the enclosing activity, writing straight into its fields and
     * labels.
     */
    private class RapCalHandler extends AsyncResponseHandler {
        public RapCalHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();

            try {
                // Any failure to dismiss the dialog is printed and ignored.
                RapCalculatorActivity.this.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "login# " + response);
                // Null or empty bodies are ignored, and any parse or number error is caught below,
                // leaving the previous values in place.
                if (response != null && response.length() > 0) {
                    RapCalResponse data = new Gson().fromJson(response, new TypeToken<RapCalResponse>() {
                    }.getType());
                    // Only st == 1 is handled; data holds the per-unit list price as text.
                    if (data.st == 1) {
                        demoCaretPrice = Double.parseDouble(data.data);
                        if (demoCaretPrice != 0) {
                            listPrice = demoCaretPrice;
                            if (onRecutPress) {
                                etPricelist.setText("List: " + listPrice);
                                // The total is the list price adjusted by lastrecutPer, times the
                                // weight; with weight 0 the total is 0.
                                totalPrice = (listPrice + (listPrice * lastrecutPer / 100)) * enteredCaret;
                                etPrice.setText("Price: " + (listPrice + (listPrice * lastrecutPer / 100)));
                                etTotal.setText("Total: " + totalPrice);
                                etChange.setText(strRecutTitle + ": " + totalPrice);
                                double detail = recutPrice - totalPrice;
                                etDiffer.setText("Difference: " + detail);
                            } else {
                                totalPrice = (listPrice + (listPrice * lastrecutPer / 100)) * enteredCaret;
                                etPricelist.setText("List: " + listPrice);
                                etPrice.setText("Price: " + (listPrice + (listPrice * lastrecutPer / 100)));
                                etTotal.setText("Total: " + totalPrice);
                            }

                        } else {
                            // A zero list price stops percentage recomputation, because the nmRap
                            // listener requires listPrice != 0.
                            resultPrice = 0;
                            listPrice = 0;
                            etPricelist.setText("List: ");
                            etPrice.setText("Price: ");
                            etTotal.setText("Total: ");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Throwable e, String response) {

        }
    }
}
