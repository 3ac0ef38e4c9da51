/*
 * Inflates the demo_fragment layout and records the host activity, holding a DemoHandler bound to
 * itself; it loads no data and sets no listeners.
 */
package com.valvato.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvato.app.R;
import com.valvato.app.base.BaseFragment;

public class DemoFragment extends BaseFragment{
	private Handler handler = new DemoHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.demo_fragment, null);
		
		activity = getActivity();
		return rootView;
	}
}
