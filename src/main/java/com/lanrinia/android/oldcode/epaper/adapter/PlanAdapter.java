/*
 * Shows subscription plans in a RecyclerView, with a larger layout for the first plan and a
 * compact one for the rest. Each row binds the plan name, a price chosen by country code, an
 * optional offer label, an HTML description and the plan_per_text value. The Buy button sends a
 * logged-out user to Login, first handing the plan to a PlansListing host, and sends a logged-in
 * user to Billing with the plan, country and city. Every tap casts the context to Activity, so the
 * adapter must be built with an Activity.
 */
package com.lanrinia.android.oldcode.epaper.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.activities.Billing;
import com.lanrinia.android.oldcode.epaper.activities.Login;
import com.lanrinia.android.oldcode.epaper.activity.PlansListing;
import com.lanrinia.android.oldcode.epaper.models.SubscriptionPlan;
import com.lanrinia.android.oldcode.utility.ListTagHandler;

import java.util.ArrayList;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; only position 0 gets VIEW_TYPE_BIG.
     */
    private final int VIEW_TYPE_SMALL = 0;
    private final int VIEW_TYPE_BIG = 1;
    private Context context;
    private ArrayList<SubscriptionPlan> plansList;
    /**
     * Set only in the constructor and read at tap time, so it reflects the login state when the
     * adapter was created.
     */
    private boolean isLoggedIn;
    private String countryCode, cityCode;

    public PlanAdapter(Context context, ArrayList<SubscriptionPlan> plansList, boolean isLoggedIn, String countryCode, String cityCode) {
        this.context = context;
        this.plansList = plansList;
        this.isLoggedIn = isLoggedIn;
        this.countryCode = countryCode;
        this.cityCode = cityCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Every view type yields a FirstItemViewHolder, and the types differ only in the inflated
        // layout, so both layouts must provide the same seven view ids.
        switch (viewType) {
            case VIEW_TYPE_SMALL:
                v = LayoutInflater.from(context).inflate(R.layout.epaper_view_plans, parent, false);
                return new FirstItemViewHolder(v);

            case VIEW_TYPE_BIG:
                v = LayoutInflater.from(context).inflate(R.layout.epaper_view_plans_first_item, parent, false);
                return new FirstItemViewHolder(v);

            default:
                v = LayoutInflater.from(context).inflate(R.layout.epaper_view_plans, parent, false);
                return new FirstItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FirstItemViewHolder) {
            FirstItemViewHolder itemViewHolder = (FirstItemViewHolder) holder;
            SubscriptionPlan plan = plansList.get(position);

            itemViewHolder.tvTitle.setText(plan.getPlanName());
            // For "IN" in any case, Html.fromHtml renders the rupee entity and the base amount is
            // shown struck through. For example, amounts 499 and 999 show as ₹ 499 and a struck ₹
            // 999. Other countries get only the international amount as plain text, and
            // tvBasePrice is not set.
            if (countryCode.equalsIgnoreCase("IN")) {
                itemViewHolder.tvPrice.setText(Html.fromHtml("&#8377; " + plan.getIndiaAmount()));
                itemViewHolder.tvBasePrice.setText(Html.fromHtml("&#8377; <strike>" + plan.getIndiaBaseAmount() + "</strike>"));
            } else
                itemViewHolder.tvPrice.setText(plan.getInternationalAmount());
            // A null or empty offer hides the label. Setting GONE explicitly matters because a
            // recycled row may still show another plan's offer.
            if (plan.getPlan_offer() != null && !plan.getPlan_offer().equalsIgnoreCase("")) {

                itemViewHolder.tvPlanOffer.setText(plan.getPlan_offer());
                itemViewHolder.tvPlanOffer.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.tvPlanOffer.setVisibility(View.GONE);
            }
            // ListTagHandler is passed to Html.fromHtml for tags the framework parser does not
            // handle itself.
            itemViewHolder.tvDesc.setText(Html.fromHtml(plan.getPlanDescription(), null, new ListTagHandler()));
            itemViewHolder.tvCurrency.setText(plan.getPlan_per_text());

            // The listener is replaced on every bind and captures this row's plan.
            itemViewHolder.tvBuy.setOnClickListener(v -> {
                if (!isLoggedIn) {
                    // Only a PlansListing host receives the selected plan; any other host still
                    // opens Login but keeps no selection. Login is told the source through
                    // from=FROM_PLANS.
                    if (context instanceof PlansListing) {
                        ((PlansListing) context).setPlanSelected(plan);
                    }
                    Intent intent = new Intent(context, Login.class);
                    intent.putExtra("from", "FROM_PLANS");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                } else {
                    Intent intent = new Intent(context, Billing.class);
                    // Putting the model into the intent requires SubscriptionPlan to be Parcelable
                    // or Serializable.
                    intent.putExtra("plan", plan);
                    intent.putExtra("countryCode", countryCode);
                    intent.putExtra("cityCode", cityCode);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            });
        } else if (holder instanceof OtherItemViewHolder) {
            // Same binding as the branch above, applied to an OtherItemViewHolder.
            OtherItemViewHolder itemViewHolder = (OtherItemViewHolder) holder;
            SubscriptionPlan plan = plansList.get(position);

            itemViewHolder.tvTitle.setText(plan.getPlanName());
            if (countryCode.equalsIgnoreCase("IN")) {
                itemViewHolder.tvPrice.setText(Html.fromHtml("&#8377; " + plan.getIndiaAmount()));
                itemViewHolder.tvBasePrice.setText(Html.fromHtml("&#8377; <strike>" + plan.getIndiaBaseAmount() + "</strike>"));
            } else
                itemViewHolder.tvPrice.setText(plan.getInternationalAmount());
            if (plan.getPlan_offer() != null && !plan.getPlan_offer().equalsIgnoreCase("")) {
                itemViewHolder.tvPlanOffer.setText(plan.getPlan_offer());
                itemViewHolder.tvPlanOffer.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.tvPlanOffer.setVisibility(View.GONE);
            }

            itemViewHolder.tvDesc.setText(Html.fromHtml(plan.getPlanDescription(), null, new ListTagHandler()));
            itemViewHolder.tvCurrency.setText(plan.getPlan_per_text());

            itemViewHolder.tvBuy.setOnClickListener(v -> {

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
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return plansList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For three plans, the types are BIG, SMALL, SMALL.
        if (position == 0)
            return VIEW_TYPE_BIG;
        else
            return VIEW_TYPE_SMALL;
    }

    /**
     * Holds the seven text views that both plan layouts bind.
     */
    private static class FirstItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvPrice, tvCurrency, tvDesc, tvBuy, tvBasePrice, tvPlanOffer;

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

    private static class OtherItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvPrice, tvCurrency, tvDesc, tvBuy, tvBasePrice, tvPlanOffer;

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
