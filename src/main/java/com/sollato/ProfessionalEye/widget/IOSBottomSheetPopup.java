package com.sollato.ProfessionalEye.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollato.ProfessionalEye.R;

import java.math.BigDecimal;

/**
 * The cashier's price breakdown, a sheet that rises above the payment bar: the original price
 * ("priceBefore"), the VIP discount and the price to pay ("priceNow"), from the Bundle.
 */
public class IOSBottomSheetPopup extends PopupWindow {

    public IOSBottomSheetPopup(Context context, Bundle bundle) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_price_detail, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        String priceBefore = bundle.getString("priceBefore");
        String priceNow = bundle.getString("priceNow");
        ((TextView) view.findViewById(R.id.tv_price_before)).setText(priceBefore);
        ((TextView) view.findViewById(R.id.tv_price_discount))
                .setText(new BigDecimal(priceBefore).subtract(new BigDecimal(priceNow)).toPlainString());
        ((TextView) view.findViewById(R.id.tv_price_now)).setText(priceNow);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the sheet with its bottom on the anchor's top edge. */
    public void showAsDropUp(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] - content.getMeasuredHeight());
    }
}
