/*
 * Backs an auto-complete text field with a fixed list of strings and a substring filter. The
 * constructor copies the given list into items, which stays unchanged and is what every filter
 * pass searches. The filter builds matches off the display list, then publishResults clears the
 * adapter's shown rows and refills them with either the matches or the whole copy. getView writes
 * each shown string into the auto_address_predict text view of the row layout given at
 * construction.
 */
package kr.co.zalmevio.zalmevio_v01.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.zalmevio.zalmevio_v01.R;

public class AutoCompleteAdapter extends ArrayAdapter<String> {
    
    /**
     * Full copy of the constructor's list; the adapter's own rows are cleared and refilled by
     * publishResults, so matching must run against this copy to still see every entry.
     */
    private List<String> items;
    private int viewResourceId;
    
    /**
     * One filter instance per adapter, returned by getFilter on every call.
     */
    private Filter mFilter = new Filter() {
    
        @Override
        public String convertResultToString(Object resultValue) {
            // The picked suggestion goes into the text field unchanged.
            return (String) resultValue;
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            
            if (constraint != null) {
                List<String> suggestions = new ArrayList<String>();
                // Case-sensitive substring match: with items "Gangnam-gu" and "Busan" and
                // constraint "nam", only "Gangnam-gu" is kept.
                for (String item : items) {
                	
                	if (item.contains(constraint)) {
                		System.out.println(item);
                        suggestions.add(item);
                    }
                }
                
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            }
            // With a null constraint values stay unset and count stays 0, which publishResults
            // treats like no match.
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            // Zero matches show the whole list instead of an empty drop-down, so typing "xyz"
            // above lists both entries.
            if (results != null && results.count > 0) {
                addAll((List<String>) results.values);
            } else {
                addAll(items);
            }
            notifyDataSetChanged();
        }
    };
    
    public AutoCompleteAdapter(Context context, int viewResourceId, List<String> objects) {
        super(context, viewResourceId, objects);
        items = new ArrayList<String>(objects.size());
        this.items.addAll(objects);
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       
    	View v = convertView;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); // 레이아웃 인플레이터 시스템서비스 가져오기
            
            
            // Inflated without a parent; the row layout is the one passed to the constructor.
            v = vi.inflate(viewResourceId, null);
        }
        
        String item = getItem(position); // 아이템 담기
        
        if (item != null) {
            TextView auto_address_predict = v.findViewById(R.id.auto_address_predict);
            
            // A layout without this id leaves the row as inflated.
            if (auto_address_predict != null) {
            	auto_address_predict.setText(item);
            }
        }
        return v;
    }
    
    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
