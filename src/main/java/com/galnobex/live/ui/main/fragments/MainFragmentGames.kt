package com.galnobex.live.ui.main.fragments

import com.galnobex.live.databinding.FragmentMainGamesBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Games tab of the bottom bar (R.id.GamesMainPart). No game source exists yet, so the hub shows
 * its title and an empty grid.
 */
@AndroidEntryPoint
class MainFragmentGames : Hilt_MainFragmentGames<FragmentMainGamesBinding>(FragmentMainGamesBinding::inflate)
