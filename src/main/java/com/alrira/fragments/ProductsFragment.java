/*
 * Lists a company's products as inflated rows in a LinearLayout and opens ProductDetailsFragment
 * when a row is tapped. newInstance keeps the list in a static field. onCreateView uses that list
 * to choose between the no-data message and binding rows. Row text is read from
 * CompanyDetailsDialog.detailsBo's product list, while a tap passes the static list's item at the
 * same index, so the two lists are expected to line up position by position.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.StaticData;
import com.alrira.bo.Product_BO;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class ProductsFragment extends BaseFragment {
    private LinearLayout nodataLayout;
    /**
     * Static and replaced by every newInstance call, so all instances see the most recent list.
     */
    private static ArrayList<Product_BO> products;

    public ProductsFragment() {

    }

    public static ProductsFragment newInstance(ArrayList<Product_BO> prods) {
        products = prods;
        ProductsFragment fragmentFirst = new ProductsFragment();
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_products_found));
        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
        // With a null or empty list, only the no-data message shows and no rows are built.
        if (products != null && products.size() > 0) {
            nodataLayout.setVisibility(View.GONE);
            LinearLayout productsview = (LinearLayout) view.findViewById(R.id.list);
            bindProductsView(productsview);
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView title = (TextView) getActivity().findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getValue(StringsModel.products));
    }

    void bindProductsView(LinearLayout productsLayout) {
        // Clearing first keeps a second bind from adding the rows twice.
        productsLayout.removeAllViews();
        for (int i = 0; i < CompanyDetailsDialog.detailsBo.getProduct_bos().size(); i++) {
            View productView = LayoutInflater.from(getActivity()).inflate(R.layout.productsview, null);
            productView.findViewById(R.id.listrow).setBackgroundResource(0);
            TextView productname = (TextView) productView.findViewById(R.id.productname);
            TextView companyname = (TextView) productView.findViewById(R.id.companyname);
            TextView prodtype = (TextView) productView.findViewById(R.id.producttype);
            companyname.setVisibility(View.GONE);
            productname.setTypeface(StaticData.typeface_bold);
            prodtype.setTypeface(StaticData.typeface_regular);
            // The left, top and right padding are kept, and only the bottom padding is set to
            // R.dimen.padding.
            prodtype.setPadding(prodtype.getPaddingLeft(), prodtype.getPaddingTop(), prodtype.getPaddingRight(),
                    (int) getResources().getDimension(R.dimen.padding));
            try {
                productname.setText(Utils.convertHTMLTEXT(CompanyDetailsDialog.detailsBo.getProduct_bos().get(i).getProductName()));
                prodtype.setText(Utils.convertHTMLTEXT("<b><font color='#000'>" + StringsModel.getStrings().optString(StringsModel.prodcuts_type_colon) + "</font></b> " + CompanyDetailsDialog.detailsBo.getProduct_bos().get(i).getProductType()));
                // Final copy of the loop index, so each click listener remembers its own row.
                final int position = i;
                productView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "companyprofile" tag makes the details screen hide the image and
                        // write prospect changes back into CompanyDetailsDialog.detailsBo.
                        ProductDetailsFragment frag = ProductDetailsFragment.newInstance("companyprofile", products.get(position));
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        // add instead of replace leaves this list underneath the details screen.
                        // The back stack entry lets Back remove the details and show the list
                        // again.
                        transaction.add(R.id.dialogContainer, frag, "fragment_product_details");
                        transaction.addToBackStack("fragment_product_details");
                        transaction.commit();

                    }
                });
            } catch (Exception e) {

            }
            // The row is added even if binding threw. A 1-pixel gray divider follows every row,
            // the last one included.
            productsLayout.addView(productView);
            View view = new View(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(getResources().getColor(R.color.gray));
            productsLayout.addView(view);
        }
    }
}
