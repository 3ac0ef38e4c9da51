/*
 * Caps feedback content at 200 characters. Each edit updates the remaining count and, past the
 * limit, deletes from one before the selection start to the selection end.
 */
package com.valvato.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FeedbackWordLimitWatcher implements TextWatcher {

	private int selectionStart;
	private int selectionEnd;
	private CharSequence previousText;

	final FeedbackActivity activity;

	FeedbackWordLimitWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs before afterTextChanged for the same edit, so this holds the text as it is after
		// the change.
		previousText = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The hint can go negative; for example, 203 characters shows -3.
		int number = 200 - s.length();
		activity.hintView.setText(String.valueOf(number));
		selectionStart = activity.contentInput.getSelectionStart();
		selectionEnd = activity.contentInput.getSelectionEnd();
		if (previousText.length() > 200) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.contentInput.setText(s);
			activity.contentInput.setSelection(tempSelection);
		}
	}
}
