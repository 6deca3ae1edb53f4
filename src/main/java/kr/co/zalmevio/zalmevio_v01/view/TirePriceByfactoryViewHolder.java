/*
 * A list-row holder that shows a tire model name, its price and a reduced price worked out from a
 * percentage the user types. updateView stores the row's price in priceValue and calls
 * showDiscount. The text watcher also calls showDiscount after each edit, so both paths read the
 * shared priceValue and the current field text.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.adapter.CustomEfficientViewHolder;

import org.json.JSONObject;

public class TirePriceByfactoryViewHolder extends CustomEfficientViewHolder {

    TextView model;
    TextView price;
    TextView discountPrice;
    EditText percentage;
    /**
     * Holds the last price that was read and starts at 0, so a percentage typed before any row is
     * bound shows 0원.
     */
    int priceValue;

    public TirePriceByfactoryViewHolder(View itemView) {
        super(itemView);

        model = (TextView) findViewByIdEfficient(R.id.tire_price_by_factory_inflate_model);
        price = (TextView) findViewByIdEfficient(R.id.tire_price_by_factory_inflate_price);
        discountPrice = (TextView) findViewByIdEfficient(R.id.tire_price_by_factory_inflate_price_discount);
        percentage = (EditText) findViewByIdEfficient(R.id.tire_price_by_factory_inflate_price_percentage);
        // The number keyboard allows a point and a sign, which matches the Double.parseDouble call
        // in showDiscount.
        percentage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        percentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the reduced price follows the field as the user types.
                showDiscount();
            }
        });

        priceValue = 0;
    }

    @Override
    protected void updateView(Context context, JSONObject jsonObject) {

        model.setText(jc.getStringFromJsonObject(jsonObject, "name"));

        String priceStr = jc.getStringFromJsonObject(jsonObject, "price");
        // With no price, priceValue and the price text keep whatever they held before.
        if (priceStr != null) {
            priceValue = Integer.parseInt(priceStr);
            price.setText(priceValue+"원");
            // Recomputes the reduced price from the new priceValue, using the percentage already
            // in the field.
            showDiscount();
        }
    }

    /** Shows priceValue reduced to the percentage typed, at most 100. */
    private void showDiscount() {
        double percentValue;
        try {
            percentValue = Double.parseDouble(percentage.getText().toString());
        } catch (NumberFormatException e) {
            // An empty field, or a lone sign or point while typing, shows the full price.
            percentValue = 100;
        }

        if (percentValue>100) {    percentValue=100;  }
        // The multiply runs before the division, so no digits of the price are dropped.
        int discounted = (int) (priceValue*percentValue/100);
        discountPrice.setText(discounted+"원");
    }


}
