package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Stand-in for the Baidu navigation SDK's route-guide subview base: d() shows it, e() hides it.
 */
public abstract class h {
	protected b a_3;
	private boolean shown;

	protected void d() {
		shown = true;
	}

	protected void e() {
		shown = false;
	}

	public boolean isShown() {
		return shown;
	}
}
