package com.baidu.navisdk.ui.routeguide.a;

/**
 * Stand-in for the Baidu navigation SDK's route-guide panels: l() leaves the pick-point panel,
 * m() shows the guidance panel again.
 */
public class c {
	private static final c instance = new c();
	private boolean pickPanelShown = true;
	private boolean guidePanelShown = false;

	public static c a() {
		return instance;
	}

	public void l() {
		pickPanelShown = false;
	}

	public void m() {
		guidePanelShown = true;
	}

	public boolean isPickPanelShown() {
		return pickPanelShown;
	}

	public boolean isGuidePanelShown() {
		return guidePanelShown;
	}
}
