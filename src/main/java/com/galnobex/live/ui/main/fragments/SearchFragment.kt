/*
 * Runs the search screen: a list of past queries, plus one list that shows matching rooms followed
 * by matching users. onViewCreated builds the adapters, loads the saved history and then collects
 * the view model's search results for the life of the view. A query from the keyboard's search key
 * or a history tap goes through performSearch, which updates the stored history (newest first, at
 * most ten) before asking the view model to search. Results arrive as Resource states and are
 * split between the two adapters; clearing or deleting history writes to the session manager and
 * then refreshes the adapter.
 */
package com.galnobex.live.ui.main.fragments

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnobex.live.data.api.Resource
import com.galnobex.live.databinding.FragmentSearchBinding
import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.home.adapters.SearchHistoryAdapter
import com.galnobex.live.ui.home.adapters.SearchUsersAdapter
import com.galnobex.live.ui.home.adapters.TrendingRoomsAdapter
import com.galnobex.live.ui.main.MainViewModel
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate) {

    private val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var appSessionManager: SessionManager

    lateinit var historyAdapter: SearchHistoryAdapter
    lateinit var trendingAdapter: TrendingRoomsAdapter
    lateinit var usersAdapter: SearchUsersAdapter

    /**
     * The setup order matters: the users setup reads trendingAdapter, and loadHistory and the
     * result collector use the adapters, so each lateinit adapter must be assigned before any of
     * these runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBottomInsetPadding(binding.root)

        setupHistoryRecyclerView()
        setupTrendingRecyclerView()
        setupUsersRecyclerView()
        setupClickListeners()
        setupSearchAction()

        loadHistory()
        loadTrendingRooms()

        observeSearchResults()
    }

    fun observeSearchResults() {
        // Collection is tied to the view lifecycle, so it stops at onDestroyView; collectLatest
        // cancels handling of an older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchResults.collectLatest { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        binding.rvSearchHistory.visibility = View.GONE
                    }
                    is Resource.Success -> {
                        // A Success with null data is treated as an empty result, so it hides the
                        // list and shows the no-results toast.
                        val data = resource.data
                        val rooms = data?.rooms ?: emptyList()
                        val users = data?.users ?: emptyList()

                        // Search rooms and users share the trending list, which is hidden when
                        // neither matches.
                        trendingAdapter.submitList(rooms)
                        binding.rvTrendingRooms.visibility = if (rooms.isEmpty() && users.isEmpty()) View.GONE else View.VISIBLE

                        usersAdapter.submitList(users)

                        if (rooms.isEmpty() && users.isEmpty()) {
                            showToast("لم يتم العثور على نتائج 🤷‍♂️")
                        }
                    }
                    is Resource.Error -> {
                        // Falls back to a fixed message when the error carries none.
                        showToast(resource.message ?: "حدث خطأ في البحث")
                    }
                    is Resource.Idle, null -> { }
                }
            }
        }
    }

    fun setupHistoryRecyclerView() {
        historyAdapter = SearchHistoryAdapter(
            onDeleteClick = { query -> deleteFromHistory(query) },
            onItemClick = { query ->
                binding.etSearch.setText(query)
                performSearch(query)
            }
        )
        binding.rvSearchHistory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = historyAdapter
        }
    }

    fun setupTrendingRecyclerView() {
        // Tapping a room only shows a toast with its title.
        trendingAdapter = TrendingRoomsAdapter { room ->
            showToast("جاري الدخول لغرفة: ${room.title}")
        }
        binding.rvTrendingRooms.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = trendingAdapter
        }
    }

    fun setupUsersRecyclerView() {
        usersAdapter = SearchUsersAdapter { user ->
            showToast("فتح بروفايل: ${user.name}")
        }
        // Replaces the adapter set in setupTrendingRecyclerView with a ConcatAdapter, so rooms
        // come first and users follow in the same RecyclerView, which keeps the layout manager set
        // earlier.
        binding.rvTrendingRooms.adapter = ConcatAdapter(trendingAdapter, usersAdapter)
    }

    private fun setupClickListeners() {
        binding.ivSearchBack.setSafeOnClickListener {
            navigateBack()
        }

        binding.tvClearHistory.setSafeOnClickListener {
            // Storage is cleared before the adapter, so the list matches what loadHistory would
            // read back.
            appSessionManager.saveSearchHistory(emptyList())
            historyAdapter.submitList(emptyList())
            showToast("تم مسح السجل")
        }
    }

    fun setupSearchAction() {
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank input after trimming starts no search, but the action is still reported as
                // handled, so the key press is consumed either way.
                val query = binding.etSearch.text.toString().trim()
                if (query.isNotEmpty()) performSearch(query)
                true
            } else false
        }
    }

    fun loadHistory() {
        val history = appSessionManager.getSearchHistory()
        historyAdapter.submitList(history)
    }

    fun performSearch(query: String) {
        hideKeyboard()

        // Moves the query to the front without duplicates, then keeps ten entries: with history
        // [a, b, c] and query b, remove gives [a, c] and the insert gives [b, a, c]; with ten
        // entries and a new query, the eleventh, which is the oldest, is dropped.
        val currentHistory = appSessionManager.getSearchHistory().toMutableList()
        currentHistory.remove(query)
        currentHistory.add(0, query)
        val limitedHistory = currentHistory.take(10)

        appSessionManager.saveSearchHistory(limitedHistory)
        historyAdapter.submitList(limitedHistory)
        binding.rvSearchHistory.visibility = View.GONE // إخفاء السجل عند البدء بالبحث

        viewModel.performGlobalSearch(query)
    }

    fun deleteFromHistory(query: String) {
        val currentHistory = appSessionManager.getSearchHistory().toMutableList()
        // remove drops only the first matching entry; performSearch never stores a duplicate, so
        // that is the only one it adds.
        currentHistory.remove(query)
        appSessionManager.saveSearchHistory(currentHistory)
        historyAdapter.submitList(currentHistory)
    }

    fun loadTrendingRooms() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is scoped to the fragment and outlives its view, so results are cleared
        // here before a new view starts collecting.
        viewModel.clearSearchResults()
    }
}
