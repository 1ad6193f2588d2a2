/*
 * Shows a list of subscription plans in a RecyclerView, with the first row using a larger layout
 * than the rest. Each bind fills in the plan's name, a price chosen by country code, an optional
 * offer line, an HTML description and per-period text. The buy button on each row either opens
 * Login or opens Billing, depending on the login flag given at construction. The context, the plan
 * list, the login flag and the country and city codes are all fixed in the constructor and shared
 * by every row and click handler.
 */
package com.ie.epaper.adapter;

import activity.ie.com.ieapp.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.epaper.activities.Billing;
import com.ie.epaper.activities.Login;
import com.ie.epaper.activity.PlansListing;
import com.ie.epaper.models.SubscriptionPlan;
import com.ie.utility.ListTagHandler;

import java.util.ArrayList;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating and for starting activities, and cast to Activity in the click handlers,
     * so it must be an Activity or a click throws ClassCastException.
     */
    private Context context;
    /**
     * The caller's list is stored by reference, not copied, so changes to it show up only after
     * the adapter is notified.
     */
    private ArrayList<SubscriptionPlan> plansList;
    /**
     * Read when a buy button is clicked; this class has no setter, so the value stays as passed to
     * the constructor.
     */
    private boolean isLoggedIn;
    /**
     * countryCode is compared with "IN" on every bind, so a null value throws there; cityCode is
     * only forwarded to Billing.
     */
    private String countryCode,cityCode;

    private final int VIEW_TYPE_SMALL = 0;
    private final int VIEW_TYPE_BIG = 1;

    public PlanAdapter(Context context, ArrayList<SubscriptionPlan> epapers, boolean isLoggedIn, String countryCode, String cityCode) {
        this.context = context;
        this.plansList = epapers;
        this.isLoggedIn = isLoggedIn;
        this.countryCode = countryCode;
        this.cityCode = cityCode;

    }

    @Override
    public int getItemCount() {
        return plansList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is big; for a list of three plans the types are 1, 0, 0.
        if(position == 0){
            return VIEW_TYPE_BIG;
        }else {
            return VIEW_TYPE_SMALL;
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FirstItemViewHolder) {
            FirstItemViewHolder firstHolder = (FirstItemViewHolder) holder;
            final SubscriptionPlan plan = plansList.get(position);
            firstHolder.tvTitle.setText(plan.getPlanName());
            // Matches "IN" or "in": the amount gets an HTML entity prefix and the base amount is
            // struck through with <strike>. Any other code sets only tvPrice, from the
            // international amount.
            if(countryCode.equalsIgnoreCase("IN")){
                firstHolder.tvPrice.setText(Html.fromHtml("&#8377; " + plan.getIndiaAmount()));
                firstHolder.tvBasePrice.setText(Html.fromHtml("&#8377; <strike>" + plan.getIndiaBaseAmount() + "</strike>"));
            }else {
                firstHolder.tvPrice.setText(plan.getInternationalAmount());
            }

            // The offer line is shown only for a non-null, non-empty offer; GONE also removes the
            // space it would take.
            if (plan.getPlan_offer() != null && !plan.getPlan_offer().equalsIgnoreCase("")) {
                firstHolder.tvPlanOffer.setText(plan.getPlan_offer());
                firstHolder.tvPlanOffer.setVisibility(View.VISIBLE);

            } else {
                firstHolder.tvPlanOffer.setVisibility(View.GONE);
            }
            // Null image getter; the ListTagHandler gets the tags that Html.fromHtml leaves to a
            // tag handler.
            firstHolder.tvDesc.setText(Html.fromHtml(plan.getPlanDescription(), null, new ListTagHandler()));
            firstHolder.tvCurrency.setText(plan.getPlan_per_text());

            // Set on every bind, so a recycled row drops its old listener; the captured final plan
            // makes the click act on this row's plan.
            firstHolder.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isLoggedIn) {
                        // Only a PlansListing host gets the chosen plan stored before Login opens;
                        // any other host just opens Login.
                        if (context instanceof PlansListing) {
                            ((PlansListing) context).setPlanSelected(plan);
                        }
                        Intent intent = new Intent(context, Login.class);
                        // Tags the Login launch with "FROM_PLANS" as its origin.
                        intent.putExtra("from", "FROM_PLANS");
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(0, 0);
                    } else {
                        Intent intent = new Intent(context, Billing.class);
                        // The plan goes into the Intent as an extra, which needs SubscriptionPlan
                        // to be Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("plan", plan);
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("cityCode", cityCode);
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(0, 0);
                    }
                }
            });
            
        }else if(holder instanceof OtherItemViewHolder){
            // Same binding and click handling as the first-item branch, applied to an
            // OtherItemViewHolder.
            OtherItemViewHolder otherHolder = (OtherItemViewHolder) holder;
            final SubscriptionPlan plan = plansList.get(position);
            otherHolder.tvTitle.setText(plan.getPlanName());


            if(countryCode.equalsIgnoreCase("IN")){
                otherHolder.tvPrice.setText(Html.fromHtml("&#8377; " + plan.getIndiaAmount()));
                otherHolder.tvBasePrice.setText(Html.fromHtml("&#8377; <strike>" + plan.getIndiaBaseAmount() + "</strike>"));
            }else {
                otherHolder.tvPrice.setText(plan.getInternationalAmount());
            }

            if (plan.getPlan_offer() != null && !plan.getPlan_offer().equalsIgnoreCase("")) {
                otherHolder.tvPlanOffer.setText(plan.getPlan_offer());
                otherHolder.tvPlanOffer.setVisibility(View.VISIBLE);

            } else {
                otherHolder.tvPlanOffer.setVisibility(View.GONE);
            }

            otherHolder.tvDesc.setText(Html.fromHtml(plan.getPlanDescription(), null, new ListTagHandler()));
            otherHolder.tvCurrency.setText(plan.getPlan_per_text());

            otherHolder.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isLoggedIn) {
                        if (context instanceof PlansListing) {
                            ((PlansListing) context).setPlanSelected(plan);
                        }
                        Intent intent = new Intent(context, Login.class);
                        intent.putExtra("from", "FROM_PLANS");
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(0, 0);
                    } else {
                        Intent intent = new Intent(context, Billing.class);
                        intent.putExtra("plan", plan);
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("cityCode", cityCode);
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(0, 0);
                    }
                }
            });

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Every view type is bound through FirstItemViewHolder; only the layout differs.
        switch (viewType) {
            // The big type gets the first-item layout; the small type and any unknown type get the
            // regular plan layout.
            case VIEW_TYPE_BIG:
                view = LayoutInflater.from(context).inflate(R.layout.epaper_view_plans_first_item, parent, false);
                return new FirstItemViewHolder(view);
            case VIEW_TYPE_SMALL:
                view = LayoutInflater.from(context).inflate(R.layout.epaper_view_plans, parent, false);
                return new FirstItemViewHolder(view);

            default:
                view = LayoutInflater.from(context).inflate(R.layout.epaper_view_plans, parent, false);
                return new FirstItemViewHolder(view);
        }

    }

    /**
     * Looks up seven TextViews by id once per inflated view. Both layouts must define all these
     * ids, or the lookup gives null and binding throws.
     */
    private static class FirstItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvPrice, tvDesc, tvCurrency, tvBuy, tvPlanOffer, tvBasePrice;

        FirstItemViewHolder(View itemView) {
            super(itemView);
			tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvCurrency = itemView.findViewById(R.id.tvCurrency);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvBuy = itemView.findViewById(R.id.tvBuy);
            tvBasePrice = itemView.findViewById(R.id.tvBasePrice);
            tvPlanOffer = itemView.findViewById(R.id.tvPlanOffer);
        }
    }
    /**
     * Uses the same seven view ids as FirstItemViewHolder.
     */
    private static class OtherItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvPrice, tvDesc, tvCurrency, tvBuy, tvPlanOffer, tvBasePrice;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvCurrency = itemView.findViewById(R.id.tvCurrency);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvBuy = itemView.findViewById(R.id.tvBuy);
            tvBasePrice = itemView.findViewById(R.id.tvBasePrice);
            tvPlanOffer = itemView.findViewById(R.id.tvPlanOffer);
        }
    }
}
