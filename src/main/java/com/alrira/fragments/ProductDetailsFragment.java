/*
 * Shows one product's name, type, description and image, with a control that toggles the product
 * as a prospect. newInstance stores the product and the caller tag in static fields, and
 * onCreateView reads them later, so newInstance must run before the view is built. Removing a
 * prospect asks for confirmation and then calls ProductMethods. Adding one opens
 * AddtoProspectsDialog, which is set up through its static fields. On success the button text and
 * icon flip and the product's prospect flag is updated. When opened from a company profile, the
 * matching entry in CompanyDetailsDialog.detailsBo's product list is updated too.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Product_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.endpoints.ProductMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrira.com.R;

public class ProductDetailsFragment extends BaseFragment {
    /**
     * Static, so every instance shares it. Each newInstance call overwrites it, and any instance
     * whose view is rebuilt afterwards shows the latest product.
     */
    public static Product_BO product;
    private TextView addToFav;
    public static String comingFrom;

    public ProductDetailsFragment() {

    }

    /**
     * Passes arguments through static fields instead of a Bundle, and the constructor itself takes
     * nothing.
     */
    public static ProductDetailsFragment newInstance(String from, Product_BO prod) {
        product = prod;
        comingFrom = from;
        ProductDetailsFragment fragmentFirst = new ProductDetailsFragment();
        return fragmentFirst;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.product_details, container, false);
        // Any exception during binding, such as a null product, is printed and the partly bound
        // view is still returned.
        try {
            ((TextView) view.findViewById(R.id.prod_desc_Text)).setText(StringsModel.getValue(StringsModel.prod_desc));
            ((TextView) view.findViewById(R.id.prod_desc_Text)).setTypeface(StaticData.typeface_bold);
            final TrackDetails details = new TrackDetails(getActivity(), "ProductDetails");
            TextView productName = (TextView) view.findViewById(R.id.productName);
            productName.setTypeface(StaticData.typeface_bold);
            TextView productType = (TextView) view.findViewById(R.id.productType);
            TextView companyOwned = (TextView) view.findViewById(R.id.companyOwened);
            productName.setText(Utils.convertHTMLTEXT(product.getProductName()));
            // Only the label is wrapped in bold black markup before HTML conversion, so the
            // product type after it stays in normal text.
            productType.setText(Utils.convertHTMLTEXT("<b><font color='#000'>" + StringsModel.getStrings().optString(StringsModel.prodcuts_type_colon) + "</font></b> " + product.getProductType()));
            companyOwned.setText(product.getProdCompanyName());
            companyOwned.setVisibility(View.GONE);
            TextView desc = (TextView) view.findViewById(R.id.messagetext);

            // A description counts as missing when it contains "anyType{}" or is blank after
            // trimming. For example, "   " shows the no_desc_found text. The link movement method
            // makes links in the converted HTML clickable.
            if (!product.getDescription().contains("anyType{}") && !product.getDescription().trim().equalsIgnoreCase("")) {
                desc.setText(Utils.convertHTMLDescriptions(product.getDescription()));
                desc.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                desc.setText(StringsModel.getStrings().optString(StringsModel.no_desc_found));
            }


            ImageView profileImage = (ImageView) view.findViewById(R.id.icon);

            // Picasso shows the no_company drawable while loading and on a load error. A null or
            // blank URL sets that drawable directly.
            if (product.getImageURL() != null && product.getImageURL().trim().length() > 0) {
                Picasso.with(getActivity()).load(product.getImageURL()).placeholder(R.drawable.no_company).error(R.drawable.no_company).into(profileImage);
            } else {
                profileImage.setImageResource(R.drawable.no_company);
            }

            addToFav = (TextView) view.findViewById(R.id.addToFav);
            addToFav.setVisibility(View.GONE);

            // Opened from a company profile, the image is hidden.
            if (comingFrom.equalsIgnoreCase("companyprofile"))
                profileImage.setVisibility(View.GONE);

            addToFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A case-insensitive match on "yes" means the product is already a prospect.
                    // Any other value, "No" included, takes the add path.
                    if (product.getProspect().equalsIgnoreCase("yes")) {
                        MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.prompt_remove_from_fav), null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    // The request is sent only after the network check passes.
                                    // Otherwise the user just gets a toast.
                                    ProductMethods.callmanageFavoriteProduct(getActivity(), product.getPKProductId(), "0", "2", new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String resultData) {
                                            // Removal counts as successful when the lowercased
                                            // result contains "success" anywhere.
                                            if (resultData.toLowerCase(Locale.getDefault()).contains("success")) {
                                                addToFav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                                                addToFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.people_add_fav, 0, 0);
                                                if (comingFrom.equalsIgnoreCase("companyprofile")) {
                                                    // indexOf relies on Product_BO's equals. When no
                                                    // entry matches, the index is -1 and the company
                                                    // list is left alone, but this product's own flag is
                                                    // still set.
                                                    int i = CompanyDetailsDialog.detailsBo.getProduct_bos().indexOf(product);
                                                    if (i != -1) {
                                                        CompanyDetailsDialog.detailsBo.getProduct_bos().get(i).setProspect("No");
                                                    }
                                                }
                                                product.setProspect("No");
                                            }
                                        }
                                    });
                                } else {
                                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                }
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
                    } else {
                        // AddtoProspectsDialog reads these static fields, so they are set before
                        // the dialog is constructed and shown.
                        AddtoProspectsDialog.titleName = product.getProductName();
                        AddtoProspectsDialog.InviteId = product.getPKProductId();
                        AddtoProspectsDialog.cmngFrom = "productdescription";
                        if (comingFrom.equalsIgnoreCase("companyprofile")) {
                            AddtoProspectsDialog.isProdFromCompany = true;
                        } else {
                            AddtoProspectsDialog.isProdFromCompany = false;
                        }
                        boolean isProd = comingFrom.equalsIgnoreCase("companyprofile") ? true : false;
                        new AddtoProspectsDialog(getActivity(), isProd, new AsyncDoneListener() {
                            @Override
                            public void onComplete(String resultData) {
                                if (resultData != null) {
                                    // A null result is ignored. Here success needs the whole
                                    // result to equal "success" (ignoring case), which is stricter
                                    // than the substring test in the removal path.
                                    if (resultData.equalsIgnoreCase("success")) {
                                        addToFav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                                        addToFav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.people_remove_fav, 0, 0);
                                        if (comingFrom.equalsIgnoreCase("companyprofile")) {
                                            int i = CompanyDetailsDialog.detailsBo.getProduct_bos().indexOf(product);
                                            if (i != -1) {
                                                CompanyDetailsDialog.detailsBo.getProduct_bos().get(i).setProspect("Yes");
                                            }
                                        }
                                        product.setProspect("Yes");
                                    }
                                }
                            }
                        }).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title view belongs to the host activity. It is reset on every resume, so returning
        // through the back stack restores this screen's title.
        TextView title = (TextView) getActivity().findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getValue(StringsModel.prod_details_title));
    }
}
