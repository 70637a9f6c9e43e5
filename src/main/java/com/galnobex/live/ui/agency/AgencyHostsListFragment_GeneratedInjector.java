package com.galnobex.live.ui.agency;

/**
 * Generated entry point for injection for {@link com.galnobex.live.ui.agency.AgencyHostsListFragment}.
 */
public interface AgencyHostsListFragment_GeneratedInjector {
  /**
   * Hilt calls this to fill the fragment's injected members.
   */
  void injectAgencyHostsListFragment(AgencyHostsListFragment agencyHostsListFragment);
}
