/*
 * Resolves layout resource ids and root-view tags to concrete binding classes for twelve layouts,
 * and turns binding variable ids back into names. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local id. The root view's tag is then checked against the
 * single string expected for that layout before the matching BindingImpl is constructed.
 * getLayoutId runs the reverse path, from tag string to resource id, through InnerLayoutIdLookup.
 * All tables are static and filled once in static initializers, and are only read afterwards.
 */
package alrira.com;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrira.com.databinding.ExhibitorsofflinelistrowBindingImpl;
import alrira.com.databinding.GloabalSearchNodataBindingImpl;
import alrira.com.databinding.GlobalSearchAdapterCompanyRowBindingImpl;
import alrira.com.databinding.GlobalSearchAdapterRowBindingImpl;
import alrira.com.databinding.GlobalSearchAgendaBindingImpl;
import alrira.com.databinding.GlobalSearchSessionPresentationsBindingImpl;
import alrira.com.databinding.GlobalSearchSocialfeedBindingImpl;
import alrira.com.databinding.GlobalSearchSponserBindingImpl;
import alrira.com.databinding.GlobalSearchVideosBindingImpl;
import alrira.com.databinding.GlobasearchBindingImpl;
import alrira.com.databinding.HeaderDialogCloseBindingImpl;
import alrira.com.databinding.PeopleListOfflineBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean the layout is not one of these.
   */
  private static final int LAYOUT_EXHIBITORSOFFLINELISTROW = 1;

  private static final int LAYOUT_GLOABALSEARCHNODATA = 2;

  private static final int LAYOUT_GLOBALSEARCHADAPTERCOMPANYROW = 3;

  private static final int LAYOUT_GLOBALSEARCHADAPTERROW = 4;

  private static final int LAYOUT_GLOBALSEARCHAGENDA = 5;

  private static final int LAYOUT_GLOBALSEARCHSESSIONPRESENTATIONS = 6;

  private static final int LAYOUT_GLOBALSEARCHSOCIALFEED = 7;

  private static final int LAYOUT_GLOBALSEARCHSPONSER = 8;

  private static final int LAYOUT_GLOBALSEARCHVIDEOS = 9;

  private static final int LAYOUT_GLOBASEARCH = 10;

  private static final int LAYOUT_HEADERDIALOGCLOSE = 11;

  private static final int LAYOUT_PEOPLELISTOFFLINE = 12;

  /**
   * The capacity of 12 matches the twelve entries put below; the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.exhibitorsofflinelistrow, LAYOUT_EXHIBITORSOFFLINELISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.gloabal_search_nodata, LAYOUT_GLOABALSEARCHNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.global_search_adapter_company_row, LAYOUT_GLOBALSEARCHADAPTERCOMPANYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.global_search_adapter_row, LAYOUT_GLOBALSEARCHADAPTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.global_search_agenda, LAYOUT_GLOBALSEARCHAGENDA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.global_search_session_presentations, LAYOUT_GLOBALSEARCHSESSIONPRESENTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.global_search_socialfeed, LAYOUT_GLOBALSEARCHSOCIALFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.global_search_sponser, LAYOUT_GLOBALSEARCHSPONSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.global_search_videos, LAYOUT_GLOBALSEARCHVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.globasearch, LAYOUT_GLOBASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.header_dialog_close, LAYOUT_HEADERDIALOGCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(alrira.com.R.layout.people_list_offline, LAYOUT_PEOPLELISTOFFLINE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, which skips the switch and returns null, telling the
    // caller this mapper does not handle that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout here is identified by its root tag, so an untagged root cannot be matched and
      // fails at once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EXHIBITORSOFFLINELISTROW: {
          // Only this exact string is accepted; calling equals on the literal returns false for a
          // tag of another type, which leads to the exception below.
          if ("layout/exhibitorsofflinelistrow_0".equals(tag)) {
            return new ExhibitorsofflinelistrowBindingImpl(component, view);
          }
          // A known layout id with a different tag throws, and the message includes the received
          // tag for diagnosis.
          throw new IllegalArgumentException("The tag for exhibitorsofflinelistrow is invalid. Received: " + tag);
        }
        case  LAYOUT_GLOABALSEARCHNODATA: {
          if ("layout/gloabal_search_nodata_0".equals(tag)) {
            return new GloabalSearchNodataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gloabal_search_nodata is invalid. Received: " + tag);
        }
        case  LAYOUT_GLOBALSEARCHADAPTERCOMPANYROW: {
          if ("layout/global_search_adapter_company_row_0".equals(tag)) {
            return new GlobalSearchAdapterCompanyRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for global_search_adapter_company_row is invalid. Received: " + tag);
        }
        case  LAYOUT_GLOBALSEARCHADAPTERROW: {
          if ("layout/global_search_adapter_row_0".equals(tag)) {
            return new GlobalSearchAdapterRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for global_search_adapter_row is invalid. Received: " + tag);
        }
        case  LAYOUT_GLOBALSEARCHAGENDA: {
          if ("layout/global_search_agenda_0".equals(tag)) {
            return new GlobalSearchAgendaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for global_search_agenda is invalid. Received: " + tag);
        }
        case  LAYOUT_GLOBALSEARCHSESSIONPRESENTATIONS: {
          if ("layout/global_search_session_presentations_0".equals(tag)) {
            return new GlobalSearchSessionPresentationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for global_search_session_presentations is invalid. Received: " + tag);
        }
        case  LAYOUT_GLOBALSEARCHSOCIALFEED: {
          if ("layout/global_search_socialfeed_0".equals(tag)) {
            return new GlobalSearchSocialfeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for global_search_socialfeed is invalid. Received: " + tag);
        }
        case  LAYOUT_GLOBALSEARCHSPONSER: {
          if ("layout/global_search_sponser_0".equals(tag)) {
            return new GlobalSearchSponserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for global_search_sponser is invalid. Received: " + tag);
        }
        case  LAYOUT_GLOBALSEARCHVIDEOS: {
          if ("layout/global_search_videos_0".equals(tag)) {
            return new GlobalSearchVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for global_search_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_GLOBASEARCH: {
          if ("layout/globasearch_0".equals(tag)) {
            return new GlobasearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for globasearch is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERDIALOGCLOSE: {
          if ("layout/header_dialog_close_0".equals(tag)) {
            return new HeaderDialogCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_dialog_close is invalid. Received: " + tag);
        }
        case  LAYOUT_PEOPLELISTOFFLINE: {
          if ("layout/people_list_offline_0".equals(tag)) {
            return new PeopleListOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for people_list_offline is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, because every one of the twelve known
    // cases either returns or throws.
    return null;
  }

  /**
   * Multi-root variant: it never builds a binding for these layouts. It returns null, or throws
   * when a known layout's first view is untagged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, since reading it would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here constructs a binding, so a known layout with a tagged first view also yields
    // null.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to a layout resource id; null or unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, hence the explicit check before returning.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 10, so callers get null rather than an
    // exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding the data binding library's base adapters mapper, so the
   * layouts and ids that mapper knows can be resolved alongside this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class, so the table is built only when convertBrIdToString first touches it.
   * The numbers mirror the constants in BR and must change together with them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "globalSearchResultPojo");
      sKeys.put(2, "hasData");
      sKeys.put(3, "headerTitle");
      sKeys.put(4, "header_Title");
      sKeys.put(5, "nodatatext");
      sKeys.put(6, "nodatavisibility");
      sKeys.put(7, "rootView");
      sKeys.put(8, "stype");
      sKeys.put(9, "type");
      sKeys.put(10, "visible");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder. Each key is the exact tag string expected there,
   * and each value is the resource id also used in INTERNAL_LAYOUT_ID_LOOKUP, so adding a layout
   * means updating all three places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/exhibitorsofflinelistrow_0", R.layout.exhibitorsofflinelistrow);
      sKeys.put("layout/gloabal_search_nodata_0", R.layout.gloabal_search_nodata);
      sKeys.put("layout/global_search_adapter_company_row_0", R.layout.global_search_adapter_company_row);
      sKeys.put("layout/global_search_adapter_row_0", R.layout.global_search_adapter_row);
      sKeys.put("layout/global_search_agenda_0", R.layout.global_search_agenda);
      sKeys.put("layout/global_search_session_presentations_0", R.layout.global_search_session_presentations);
      sKeys.put("layout/global_search_socialfeed_0", R.layout.global_search_socialfeed);
      sKeys.put("layout/global_search_sponser_0", R.layout.global_search_sponser);
      sKeys.put("layout/global_search_videos_0", R.layout.global_search_videos);
      sKeys.put("layout/globasearch_0", R.layout.globasearch);
      sKeys.put("layout/header_dialog_close_0", R.layout.header_dialog_close);
      sKeys.put("layout/people_list_offline_0", R.layout.people_list_offline);
    }
  }
}
