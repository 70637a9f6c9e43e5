/*
 * Resolves data-binding layouts to their binding classes: a layout resource id is translated
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 12, and the root view's tag, which
 * must be "layout/<name>_0", decides whether that binding is constructed. getLayoutId goes the
 * other way, from tag to resource id via InnerLayoutIdLookup, while convertBrIdToString names BR
 * ids via InnerBrLookup. collectDependencies returns the base-adapters mapper as its one
 * dependency. The two lookup tables and the switch must list the same twelve layouts, so a new
 * layout has to be added in all three places.
 */
package com.galnobex.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.live.databinding.ActivityMainBindingImpl;
import com.galnobex.live.databinding.AuthFragmentLoginBindingImpl;
import com.galnobex.live.databinding.FragmentHomeDiscoverBindingImpl;
import com.galnobex.live.databinding.FragmentHomeFollowingBindingImpl;
import com.galnobex.live.databinding.FragmentMainAddBindingImpl;
import com.galnobex.live.databinding.FragmentMainGamesBindingImpl;
import com.galnobex.live.databinding.FragmentMainHomeBindingImpl;
import com.galnobex.live.databinding.FragmentSearchBindingImpl;
import com.galnobex.live.databinding.ItemGameCardBindingImpl;
import com.galnobex.live.databinding.ItemLiveRoomBindingImpl;
import com.galnobex.live.databinding.ItemSearchHistoryBindingImpl;
import com.galnobex.live.databinding.ItemTrendingRoomLargeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are local case numbers; SparseIntArray.get returns 0 for a
   * missing key, so 0 is never used as a case number and callers test for a value above 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each number must match a case label in getDataBinder, for example item_live_room maps to 10
    // and only case 10 builds ItemLiveRoomBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_fragment_login, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_discover, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_following, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_add, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_games, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_card, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_room, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_room_large, 12);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout a missing tag is an error rather than a miss, because the tag is what
      // the switch checks before building the binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's _0 tag; any other tag, such as
      // "layout/activity_main_1" for activity_main, throws an IllegalArgumentException that
      // includes the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/auth_fragment_login_0".equals(tag)) {
            return new AuthFragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_fragment_login is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_home_discover_0".equals(tag)) {
            return new FragmentHomeDiscoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_discover is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_home_following_0".equals(tag)) {
            return new FragmentHomeFollowingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_following is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_main_add_0".equals(tag)) {
            return new FragmentMainAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_add is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_main_games_0".equals(tag)) {
            return new FragmentMainGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_games is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new FragmentMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_game_card_0".equals(tag)) {
            return new ItemGameCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_card is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_live_room_0".equals(tag)) {
            return new ItemLiveRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_room is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new ItemSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_trending_room_large_0".equals(tag)) {
            return new ItemTrendingRoomLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trending_room_large is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the twelve
    // cases either returns or throws.
    return null;
  }

  /**
   * Overload for a binding whose layout has several root views. A null or empty array gives null;
   * for a known layout views[0] must carry a tag, and otherwise every layout id ends in a null
   * return, as no case builds a binding here.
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

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up a BR id for its name. BR holds only _all, the id for "every property".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than BR._all is absent from the table, so SparseArray.get returns null for it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Turns a root tag such as "layout/activity_main_0" back into its R.layout id. An unknown or
   * null tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes first because unboxing a null Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so its table is built only when the class is first touched, on the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(BR._all, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each tag key here must equal the string its switch case in getDataBinder accepts, and each
     * value must be a key of INTERNAL_LAYOUT_ID_LOOKUP, or the tag and layout lookups disagree.
     * Like InnerBrLookup, it is filled on the first getLayoutId call with a non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/auth_fragment_login_0", R.layout.auth_fragment_login);
      sKeys.put("layout/fragment_home_discover_0", R.layout.fragment_home_discover);
      sKeys.put("layout/fragment_home_following_0", R.layout.fragment_home_following);
      sKeys.put("layout/fragment_main_add_0", R.layout.fragment_main_add);
      sKeys.put("layout/fragment_main_games_0", R.layout.fragment_main_games);
      sKeys.put("layout/fragment_main_home_0", R.layout.fragment_main_home);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/item_game_card_0", R.layout.item_game_card);
      sKeys.put("layout/item_live_room_0", R.layout.item_live_room);
      sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
      sKeys.put("layout/item_trending_room_large_0", R.layout.item_trending_room_large);
    }
  }
}
