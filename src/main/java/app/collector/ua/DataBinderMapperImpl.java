/*
 * Resolves data-binding requests for this module's fourteen layouts. A static table maps each
 * R.layout id to a private local id from 1 to 14. getDataBinder switches on that local id, checks
 * the root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding class. getLayoutId runs the reverse path, from tag string to R.layout id, and
 * convertBrIdToString turns BR ids back into variable names. Unknown layouts or tags yield null or
 * 0, and collectDependencies adds the base-adapters library's mapper.
 */
package app.collector.ua;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.collector.ua.databinding.ActivityInitialBindingImpl;
import app.collector.ua.databinding.ActivityMainBindingImpl;
import app.collector.ua.databinding.CallLogListItemBindingImpl;
import app.collector.ua.databinding.FragmentBlackListBindingImpl;
import app.collector.ua.databinding.FragmentCallLogBindingImpl;
import app.collector.ua.databinding.FragmentDialogSaleSubscriptionBindingImpl;
import app.collector.ua.databinding.FragmentFirstInitialBindingImpl;
import app.collector.ua.databinding.FragmentHistoryBindingImpl;
import app.collector.ua.databinding.FragmentSubscribeDialogBindingImpl;
import app.collector.ua.databinding.FragmentSuccessInitialBindingImpl;
import app.collector.ua.databinding.HistoryDateItemBindingImpl;
import app.collector.ua.databinding.HistoryItemBindingImpl;
import app.collector.ua.databinding.PhoneLocalItemBindingImpl;
import app.collector.ua.databinding.PhoneRemoteItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
   * relies on 0 meaning the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYINITIAL = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_CALLLOGLISTITEM = 3;

  private static final int LAYOUT_FRAGMENTBLACKLIST = 4;

  private static final int LAYOUT_FRAGMENTCALLLOG = 5;

  private static final int LAYOUT_FRAGMENTDIALOGSALESUBSCRIPTION = 6;

  private static final int LAYOUT_FRAGMENTFIRSTINITIAL = 7;

  private static final int LAYOUT_FRAGMENTHISTORY = 8;

  private static final int LAYOUT_FRAGMENTSUBSCRIBEDIALOG = 9;

  private static final int LAYOUT_FRAGMENTSUCCESSINITIAL = 10;

  private static final int LAYOUT_HISTORYDATEITEM = 11;

  private static final int LAYOUT_HISTORYITEM = 12;

  private static final int LAYOUT_PHONELOCALITEM = 13;

  private static final int LAYOUT_PHONEREMOTEITEM = 14;

  /**
   * Sized for the fourteen entries filled in the static block below; the capacity is only an
   * initial hint and does not limit the table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Keys are resource ids and values are the local ids above. A layout missing here, or from the
    // switch in getDataBinder, falls through to a null binding without any error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_initial, LAYOUT_ACTIVITYINITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_log_list_item, LAYOUT_CALLLOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_black_list, LAYOUT_FRAGMENTBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_log, LAYOUT_FRAGMENTCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_sale_subscription, LAYOUT_FRAGMENTDIALOGSALESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_initial, LAYOUT_FRAGMENTFIRSTINITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribe_dialog, LAYOUT_FRAGMENTSUBSCRIBEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_success_initial, LAYOUT_FRAGMENTSUCCESSINITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_date_item, LAYOUT_HISTORYDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item, LAYOUT_HISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_local_item, LAYOUT_PHONELOCALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_remote_item, LAYOUT_PHONEREMOTEITEM);
  }

  /**
   * Builds the binding for a single-root layout. An unknown layoutId gives local id 0 and a null
   * result, while a known one requires a matching tag. For example, R.layout.history_item maps to
   * 12, so the view must be tagged "layout/history_item_0"; any other tag throws
   * IllegalArgumentException naming the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails with RuntimeException instead of returning
      // null, so it is never confused with an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINITIAL: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // simply fails the match and reaches the throw below.
          if ("layout/activity_initial_0".equals(tag)) {
            return new ActivityInitialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_initial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLLOGLISTITEM: {
          if ("layout/call_log_list_item_0".equals(tag)) {
            return new CallLogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_log_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLACKLIST: {
          if ("layout/fragment_black_list_0".equals(tag)) {
            return new FragmentBlackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLLOG: {
          if ("layout/fragment_call_log_0".equals(tag)) {
            return new FragmentCallLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSALESUBSCRIPTION: {
          if ("layout/fragment_dialog_sale_subscription_0".equals(tag)) {
            return new FragmentDialogSaleSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_sale_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTINITIAL: {
          if ("layout/fragment_first_initial_0".equals(tag)) {
            return new FragmentFirstInitialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_initial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIBEDIALOG: {
          if ("layout/fragment_subscribe_dialog_0".equals(tag)) {
            return new FragmentSubscribeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribe_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUCCESSINITIAL: {
          if ("layout/fragment_success_initial_0".equals(tag)) {
            return new FragmentSuccessInitialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_success_initial is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYDATEITEM: {
          if ("layout/history_date_item_0".equals(tag)) {
            return new HistoryDateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_date_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYITEM: {
          if ("layout/history_item_0".equals(tag)) {
            return new HistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONELOCALITEM: {
          if ("layout/phone_local_item_0".equals(tag)) {
            return new PhoneLocalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_local_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONEREMOTEITEM: {
          if ("layout/phone_remote_item_0".equals(tag)) {
            return new PhoneRemoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_remote_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no local id, because every one of the fourteen cases either
    // returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array and for unknown layouts. For a
   * known layout it only requires views[0] to carry a tag and then also returns null, because none
   * of the fourteen cases builds a binding from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. A null tag, or one not in
   * InnerLayoutIdLookup, gives 0. For instance, "layout/fragment_history_0" returns
   * R.layout.fragment_history.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing because HashMap.get returns null for absent keys, and
    // unboxing that null would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id back to its variable name through InnerBrLookup. For example, 10 gives
   * "phoneNumber", while an id outside 0 to 15 returns null because SparseArray.get yields null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists exactly one dependency mapper, the base-adapters library's DataBinderMapperImpl. A new
   * instance and a new list are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested class is initialized, and its table filled, only on first access from
   * convertBrIdToString. Its entries must match the constants in BR one for one.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addNumberFromCallLogClick");
      sKeys.put(2, "addNumberFromContactsClick");
      sKeys.put(3, "addNumberManuallyClick");
      sKeys.put(4, "callHistory");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "closeClickListener");
      sKeys.put(7, "closeDialogClickListener");
      sKeys.put(8, "hasItems");
      sKeys.put(9, "nextClickListener");
      sKeys.put(10, "phoneNumber");
      sKeys.put(11, "removeAllHistory");
      sKeys.put(12, "settingsClickListener");
      sKeys.put(13, "showPermissionText");
      sKeys.put(14, "subscribeClickListener");
      sKeys.put(15, "texts");
    }
  }

  /**
   * Keys are the root tags checked in getDataBinder and values are R.layout ids. This table is
   * filled on the first call to getLayoutId. Each tag here must match the literal in the
   * corresponding switch case exactly.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_initial_0", R.layout.activity_initial);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/call_log_list_item_0", R.layout.call_log_list_item);
      sKeys.put("layout/fragment_black_list_0", R.layout.fragment_black_list);
      sKeys.put("layout/fragment_call_log_0", R.layout.fragment_call_log);
      sKeys.put("layout/fragment_dialog_sale_subscription_0", R.layout.fragment_dialog_sale_subscription);
      sKeys.put("layout/fragment_first_initial_0", R.layout.fragment_first_initial);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_subscribe_dialog_0", R.layout.fragment_subscribe_dialog);
      sKeys.put("layout/fragment_success_initial_0", R.layout.fragment_success_initial);
      sKeys.put("layout/history_date_item_0", R.layout.history_date_item);
      sKeys.put("layout/history_item_0", R.layout.history_item);
      sKeys.put("layout/phone_local_item_0", R.layout.phone_local_item);
      sKeys.put("layout/phone_remote_item_0", R.layout.phone_remote_item);
    }
  }
}
