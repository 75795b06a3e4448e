/*
 * Stand-in for MaterialSearchView of com.miguelcatalan:materialsearchview, which no registry serves:
 * a small working search view with only the members the app calls. It opens from its menu item,
 * offers the suggestions that hold the typed text, and submits on the keyboard's search action or
 * a tapped suggestion. It has no voice button.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

public class MaterialSearchView extends FrameLayout {
    public static final int REQUEST_VOICE = 9999;

    private final EditText searchText;
    private final ArrayAdapter<String> suggestionAdapter;
    private String[] suggestions = new String[0];
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;
    private boolean open;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setTextColor(Color.BLACK);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setOnEditorActionListener((view, actionId, event) -> {
            submit();
            return true;
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showSuggestions(s.toString());
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        suggestionAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView suggestionList = new ListView(context);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener((parent, view, position, id) -> setQuery(suggestionAdapter.getItem(position), true));
        column.addView(searchText);
        column.addView(suggestionList);
        addView(column);
        setVisibility(GONE);
    }

    private void showSuggestions(String text) {
        suggestionAdapter.clear();
        if (text.isEmpty()) {
            return;
        }
        for (String suggestion : suggestions) {
            if (suggestion.toLowerCase().contains(text.toLowerCase())) {
                suggestionAdapter.add(suggestion);
            }
        }
    }

    /**
     * A submit that the listener does not take (it returns false) closes the search.
     */
    private void submit() {
        String query = searchText.getText().toString();
        if (!query.isEmpty() && (queryTextListener == null || !queryTextListener.onQueryTextSubmit(query))) {
            closeSearch();
        }
    }

    /**
     * Shows the view at once, while the library's showSearch() animates the reveal by default.
     */
    public void showSearch() {
        if (open) {
            return;
        }
        open = true;
        setVisibility(VISIBLE);
        searchText.requestFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        if (!open) {
            return;
        }
        open = false;
        searchText.setText(null);
        setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public boolean isSearchOpen() {
        return open;
    }

    public void setQuery(CharSequence query, boolean submit) {
        searchText.setText(query);
        searchText.setSelection(searchText.length());
        if (submit) {
            submit();
        }
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setVoiceSearch(boolean voiceSearch) {
        // no voice button in this stand-in
    }

    /**
     * Before Android Q no cursor drawable is set here, while the library sets it on every version
     * through reflection.
     */
    public void setCursorDrawable(int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            searchText.setTextCursorDrawable(drawable);
        }
    }

    public void setSuggestions(String[] suggestions) {
        this.suggestions = suggestions;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
