/*
 * Renders global search results as a single RecyclerView list grouped by GroupName, with a
 * different row layout for each group. setData stores the results, computes a header flag for each
 * position through loadSeparatorValues, and refreshes the list. getItemViewType maps each item's
 * GroupName to a view type constant, onCreateViewHolder inflates the matching data binding, and
 * GlobalSearchViewHolder.bind fills that binding with fonts, the item, a header label from
 * gettype, and whether to show the header. The header flags live in the static mSeparator list, so
 * they belong to whichever list was last passed to any adapter's setData.
 */
package com.alrira.globalsearch;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.model.StringsModel;

import java.util.ArrayList;
import java.util.Objects;

import alrira.com.databinding.GlobalSearchAdapterCompanyRowBinding;
import alrira.com.databinding.GlobalSearchAdapterRowBinding;
import alrira.com.databinding.GlobalSearchAgendaBinding;
import alrira.com.databinding.GlobalSearchSessionPresentationsBinding;
import alrira.com.databinding.GlobalSearchSocialfeedBinding;
import alrira.com.databinding.GlobalSearchSponserBinding;
import alrira.com.databinding.GlobalSearchVideosBinding;

public class GloblaSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Current results. setData replaces this reference with the caller's list instead of copying
     * items into it.
     */
    private ArrayList<GlobalSearchResultPojo> globalSearchPojos = new ArrayList<>();
    /**
     * Passed unchanged to every row binding through setRootView.
     */
    private ViewGroup rootview;
    /**
     * Source of configurable group labels for gettype. It may be null, and then the default labels
     * are used.
     */
    private GlobalSerachModel gsModel;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and gettype.
     * An unrecognised GroupName yields -1 instead of one of these values.
     */
    public static final int PEOPLE = 0;
    public static final int COMPANIES = 1;
    public static final int AGENDA = 2;
    public static final int SPONSER = 3;
    public static final int SESSION_PRESENTATION = 4;
    public static final int VIDEO = 5;
    public static final int DOCUMENT = 6;
    public static final int SOCIALFEED = 7;
    public static final int PRESENTATIONS = 8;
    /**
     * Holds the most recently created holder. onCreateViewHolder assigns it and returns it, and no
     * other code in the adapter reads it.
     */
    GlobalSearchViewHolder globalSearchViewHolder = null;

    /**
     * Inflates the layout for the view type and wraps it in a holder. The binding class picks the
     * GlobalSearchViewHolder constructor, and that choice decides which branch bind takes later.
     * Several types share a layout: DOCUMENT and PRESENTATIONS reuse the session presentations
     * binding, and -1 falls through to the people row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GlobalSearchAdapterRowBinding globalSearchAdapterRowBinding = null;
        GlobalSearchAdapterCompanyRowBinding globalSearchAdapterCompanyRowBinding = null;
        GlobalSearchAgendaBinding globalSearchAgendaBinding = null;
        GlobalSearchSponserBinding globalSearchSponserBinding = null;
        GlobalSearchSessionPresentationsBinding globalSearchSessionPresentationsBinding = null;
        GlobalSearchVideosBinding globalSearchVideosBinding = null;
        GlobalSearchSocialfeedBinding globalSearchSocialfeedBinding = null;

        switch (viewType) {
            case PEOPLE: {
                globalSearchAdapterRowBinding = GlobalSearchAdapterRowBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchAdapterRowBinding, viewType);
                break;
            }
            case COMPANIES: {
                globalSearchAdapterCompanyRowBinding = GlobalSearchAdapterCompanyRowBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchAdapterCompanyRowBinding, viewType);
                break;
            }
            case AGENDA: {
                globalSearchAgendaBinding = GlobalSearchAgendaBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchAgendaBinding, viewType);
                break;
            }
            case SPONSER: {
                globalSearchSponserBinding = GlobalSearchSponserBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchSponserBinding, viewType);
                break;
            }
            case SESSION_PRESENTATION: {
                globalSearchSessionPresentationsBinding = GlobalSearchSessionPresentationsBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchSessionPresentationsBinding, viewType);
                break;
            }
            case VIDEO: {
                globalSearchVideosBinding = GlobalSearchVideosBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchVideosBinding, viewType);
                break;
            }
            case DOCUMENT: {
                globalSearchSessionPresentationsBinding = GlobalSearchSessionPresentationsBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchSessionPresentationsBinding, viewType);
                break;
            }
            case SOCIALFEED: {
                globalSearchSocialfeedBinding = GlobalSearchSocialfeedBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchSocialfeedBinding, viewType);
                break;
            }
            case PRESENTATIONS: {
                globalSearchSessionPresentationsBinding = GlobalSearchSessionPresentationsBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchSessionPresentationsBinding, viewType);
                break;
            }
            default:
                globalSearchAdapterRowBinding = GlobalSearchAdapterRowBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchAdapterRowBinding, viewType);
                break;
        }
        return globalSearchViewHolder;
    }

    /**
     * Only GlobalSearchViewHolder instances are bound, and every holder this adapter creates is
     * one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GlobalSearchViewHolder) {
            ((GlobalSearchViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return globalSearchPojos.size();
    }

    /**
     * Compares GroupName against exact upper-case labels, in a fixed order. Any difference in case
     * or spacing, such as "Sponsors" instead of "SPONSORS", gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (checkType(position, "PEOPLE")) return PEOPLE;
        else if (checkType(position, "COMPANIES")) return COMPANIES;
        else if (checkType(position, "AGENDA")) return AGENDA;
        else if (checkType(position, "SPONSORS")) return SPONSER;
        else if (checkType(position, "SESSION PRESENTATIONS")) return SESSION_PRESENTATION;
        else if (checkType(position, "VIDEOS")) return VIDEO;
        else if (checkType(position, "DOCUMENTS")) return DOCUMENT;
        else if (checkType(position, "SOCIAL FEED")) return SOCIALFEED;
        else if (checkType(position, "GENERAL PRESENTATIONS")) return PRESENTATIONS;
        else return -1;
    }

    /**
     * Returns true only when the item and its GroupName are non-null and GroupName equals value
     * exactly, so a null item never matches any type.
     */
    private boolean checkType(int position, String value) {
        return globalSearchPojos.get(position) != null && globalSearchPojos.get(position).GroupName != null && globalSearchPojos.get(position).GroupName.equals(value);
    }

    /**
     * The header flags are rebuilt before notifyDataSetChanged so that bind reads flags lined up
     * with the new positions. The clear empties the previous list object in place before the
     * reference is swapped.
     */
    public void setData(ViewGroup rootview, ArrayList<GlobalSearchResultPojo> globalSearchPojos, GlobalSerachModel gsModel) {
        this.globalSearchPojos.clear();
        this.globalSearchPojos = globalSearchPojos;
        this.rootview = rootview;
        this.gsModel = gsModel;
        loadSeparatorValues(globalSearchPojos);
        notifyDataSetChanged();
    }

    /**
     * Each constructor stores one binding and leaves the others null. bind tests them in order and
     * fills the first non-null one, so type matters only for choosing the header label.
     */
    class GlobalSearchViewHolder extends RecyclerView.ViewHolder {
        private final int type;
        private GlobalSearchAdapterRowBinding globalSearchAdapterRowBinding = null;
        private GlobalSearchAdapterCompanyRowBinding globalSearchAdapterCompanyRowBinding = null;
        private GlobalSearchAgendaBinding globalSearchAgendaBinding = null;
        private GlobalSearchSponserBinding globalSearchSponserBinding = null;
        private GlobalSearchSessionPresentationsBinding globalSearchSessionPresentationsBinding = null;
        private GlobalSearchVideosBinding globalSearchVideosBinding = null;
        private GlobalSearchSocialfeedBinding globalSearchSocialfeedBinding = null;

        public GlobalSearchViewHolder(GlobalSearchAdapterRowBinding globalSearchAdapterRowBinding, int type) {
            super(globalSearchAdapterRowBinding.getRoot());
            this.type = type;
            this.globalSearchAdapterRowBinding = globalSearchAdapterRowBinding;
        }

        public GlobalSearchViewHolder(GlobalSearchAdapterCompanyRowBinding globalSearchAdapterCompanyRowBinding, int type) {
            super(globalSearchAdapterCompanyRowBinding.getRoot());
            this.type = type;
            this.globalSearchAdapterCompanyRowBinding = globalSearchAdapterCompanyRowBinding;
        }

        public GlobalSearchViewHolder(GlobalSearchAgendaBinding globalSearchAgendaBinding, int type) {
            super(globalSearchAgendaBinding.getRoot());
            this.type = type;
            this.globalSearchAgendaBinding = globalSearchAgendaBinding;
        }

        public GlobalSearchViewHolder(GlobalSearchSponserBinding globalSearchSponserBinding, int type) {
            super(globalSearchSponserBinding.getRoot());
            this.type = type;
            this.globalSearchSponserBinding = globalSearchSponserBinding;
        }

        public GlobalSearchViewHolder(GlobalSearchSessionPresentationsBinding globalSearchSessionPresentationsBinding, int type) {
            super(globalSearchSessionPresentationsBinding.getRoot());
            this.type = type;
            this.globalSearchSessionPresentationsBinding = globalSearchSessionPresentationsBinding;
        }

        public GlobalSearchViewHolder(GlobalSearchVideosBinding globalSearchVideosBinding, int type) {
            super(globalSearchVideosBinding.getRoot());
            this.type = type;
            this.globalSearchVideosBinding = globalSearchVideosBinding;
        }

        public GlobalSearchViewHolder(GlobalSearchSocialfeedBinding globalSearchSocialfeedBinding, int type) {
            super(globalSearchSocialfeedBinding.getRoot());
            this.type = type;
            this.globalSearchSocialfeedBinding = globalSearchSocialfeedBinding;
        }

        /**
         * In every layout the visible flag is true when mSeparator marks this position as the
         * first of its group, so the group header appears once above each run of items from the
         * same group. mSeparator must hold an entry for position, or get throws.
         */
        public void bind(int position) {
            if (globalSearchAdapterRowBinding != null) {
                globalSearchAdapterRowBinding.viewedname.setTypeface(StaticData.typeface_bold);
                globalSearchAdapterRowBinding.jobtitle.setTypeface(StaticData.typeface_italic);
                globalSearchAdapterRowBinding.viewednameandstate.setTypeface(StaticData.typeface_regular);
                globalSearchAdapterRowBinding.nophotoLabel.setTypeface(StaticData.typeface_bold);
                globalSearchAdapterRowBinding.setType(gettype(type));
                globalSearchAdapterRowBinding.setRootView(rootview);
                if (mSeparator.get(position) == 1) globalSearchAdapterRowBinding.setVisible(true);
                else globalSearchAdapterRowBinding.setVisible(false);
                globalSearchAdapterRowBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));
            } else if (globalSearchAdapterCompanyRowBinding != null) {
                globalSearchAdapterCompanyRowBinding.viewedname.setTypeface(StaticData.typeface_bold);
                globalSearchAdapterCompanyRowBinding.jobtitle.setTypeface(StaticData.typeface_italic);
                globalSearchAdapterCompanyRowBinding.viewednameandstate.setTypeface(StaticData.typeface_regular);
                // Company rows take their header label from StringsModel instead of gettype.
                globalSearchAdapterCompanyRowBinding.setType(StringsModel.getValue(StringsModel.organization_title));
                globalSearchAdapterCompanyRowBinding.setRootView(rootview);
                if (mSeparator.get(position) == 1) globalSearchAdapterCompanyRowBinding.setVisible(true);
                else globalSearchAdapterCompanyRowBinding.setVisible(false);
                globalSearchAdapterCompanyRowBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));
            } else if (globalSearchAgendaBinding != null) {
                globalSearchAgendaBinding.setType(gettype(type));
                globalSearchAgendaBinding.setRootView(rootview);
                if (mSeparator.get(position) == 1) globalSearchAgendaBinding.setVisible(true);
                else globalSearchAgendaBinding.setVisible(false);
                globalSearchAgendaBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));
            } else if (globalSearchSponserBinding != null) {
                globalSearchSponserBinding.viewedname.setTypeface(StaticData.typeface_bold);
                globalSearchSponserBinding.setType(gettype(type));
                if (mSeparator.get(position) == 1) globalSearchSponserBinding.setVisible(true);
                else globalSearchSponserBinding.setVisible(false);
                globalSearchSponserBinding.setRootView(rootview);
                globalSearchSponserBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));
            } else if (globalSearchSessionPresentationsBinding != null) {
                // Session, document and general presentation rows share this binding and differ
                // only in the label that gettype derives from type.
                globalSearchSessionPresentationsBinding.listname.setTypeface(StaticData.typeface_bold);
                globalSearchSessionPresentationsBinding.setStype(gettype(type));
                globalSearchSessionPresentationsBinding.setRootView(rootview);
                if (mSeparator.get(position) == 1) globalSearchSessionPresentationsBinding.setVisible(true);
                else globalSearchSessionPresentationsBinding.setVisible(false);
                globalSearchSessionPresentationsBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));
            } else if (globalSearchVideosBinding != null) {
                globalSearchVideosBinding.viewedname.setTypeface(StaticData.typeface_bold);
                globalSearchVideosBinding.setType(gettype(type));
                globalSearchVideosBinding.setRootView(rootview);
                if (mSeparator.get(position) == 1) globalSearchVideosBinding.setVisible(true);
                else globalSearchVideosBinding.setVisible(false);
                globalSearchVideosBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));
            } else if (globalSearchSocialfeedBinding != null) {
                globalSearchSocialfeedBinding.nameText.setTypeface(StaticData.typeface_regular);
                globalSearchSocialfeedBinding.setStype(gettype(type));
                globalSearchSocialfeedBinding.setRootView(rootview);
                if (mSeparator.get(position) == 1) globalSearchSocialfeedBinding.setVisible(true);
                else globalSearchSocialfeedBinding.setVisible(false);
                globalSearchSocialfeedBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));
            }

        }

    }

    /**
     * Holds one flag per result position: 1 where a new group starts and 0 where the item
     * continues the previous group. Because the list is static, all adapter instances share it.
     */
    static ArrayList<Integer> mSeparator = new ArrayList<>();

    /**
     * Walks the list once and compares each GroupName with the previous one through
     * Objects.equals, so two nulls count as equal and a null item counts as a null GroupName. For
     * example, groups PEOPLE, PEOPLE, AGENDA, null, null give 1, 0, 1, 1, 0. The first item is
     * marked 1 unless its GroupName is itself empty. A null list returns before the clear and
     * keeps the previous flags.
     */
    public static void loadSeparatorValues(ArrayList<GlobalSearchResultPojo> globalSearchPojoList) {
        if (globalSearchPojoList == null) return;
        mSeparator.clear();
        String currentItemGrpName = "";
        for (int i = 0; i < globalSearchPojoList.size(); i++) {
            GlobalSearchResultPojo data = globalSearchPojoList.get(i);
            String grpName = data != null ? data.GroupName : null;
            if (Objects.equals(currentItemGrpName, grpName)) {
                mSeparator.add(0);
            } else {
                mSeparator.add(1);
            }
            currentItemGrpName = grpName;
        }
    }

    /**
     * Maps a view type to the header text shown on the row. Agenda, sponsors, social feed and
     * people use the model's title when both the model and that title are non-null, and a fixed
     * label otherwise. The other named types return fixed text. Unknown types such as -1 use
     * presentationsTitle when it is set and fall back to PEOPLE.
     */
    private String gettype(int type) {
        switch (type) {
            case COMPANIES:
                return "Organizations";
            case AGENDA:
                if (gsModel != null && gsModel.agendaTitle.get() != null)
                    return gsModel.agendaTitle.get();
                return "AGENDA";
            case SPONSER:
                if (gsModel != null && gsModel.sponsersTitle.get() != null)
                    return gsModel.sponsersTitle.get();
                return "SPONSORS";
            case SESSION_PRESENTATION:
                return "SESSION PRESENTATIONS";
            case VIDEO:
                return "VIDEOS";
            case DOCUMENT:
                return "DOCUMENTS";
            case SOCIALFEED:
                if (gsModel != null && gsModel.socialfeedTitle.get() != null)
                    return gsModel.socialfeedTitle.get();
                return "SOCIAL FEED";
            case PRESENTATIONS:
                return "GENERAL PRESENTATIONS";
            case PEOPLE:
                if (gsModel != null && gsModel.peopleTitle.get() != null)
                    return gsModel.peopleTitle.get();
                return "PEOPLE";
            default:
                if (gsModel != null && gsModel.presentationsTitle.get() != null)
                    return gsModel.presentationsTitle.get();
                return "PEOPLE";
        }
    }
}
