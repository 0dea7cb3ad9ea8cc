/*
 * Shows messages as swipeable rows and deletes a message on the server when the row's revealed
 * menu is tapped. generateView builds a row and wires the menu click; fillValues binds one
 * position's message to the row and stores that position as the menu's tag, which the click
 * handler reads to find the message. The list given to the constructor is shared state: a
 * successful delete removes from it and addList appends to it, and both call notifyDataSetChanged
 * so rows are rebound. The account supplies the key sent with every delete.
 */
package com.fenmebex.ucan.adapter.mymessage;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.component.swipe.SwipeLayout;
import com.fenmebex.ucan.common.component.swipe.adapters.BaseSwipeAdapter;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.entry.MyMsgBean;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMessageAdapter extends BaseSwipeAdapter {

    private Context context;
    private List<MyMsgBean.Message> myMsgBeans;
    /**
     * Holds whichever message fillValues bound last and is overwritten on each bind; the click
     * handler does not read it.
     */
    private MyMsgBean.Message msgBean;
    private Account account;

    public MyMessageAdapter(Context context, List<MyMsgBean.Message> myMsgBeans, Account account) {
        this.context = context;
        this.myMsgBeans = myMsgBeans;
        this.account=account;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem, fillValues and addList still use the list
        // directly.
        return myMsgBeans == null ? 0 : myMsgBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return myMsgBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.my_message_item, parent, false);
        final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        // The delete request sends the message type, the account key and the message uuid as
        // "msgids", all read from the row the view shows now (fillValues tags the menu with it).
        v.findViewById(R.id.ll_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position that fillValues stored last, so the message is looked up
                // at click time rather than fixed when the view was built.
                final MyMsgBean.Message message = myMsgBeans.get((Integer) v.getTag());
                Map<String,String> deleteMap=new HashMap<String,String>();
                deleteMap.put("type",message.getType());
                deleteMap.put("key",account.getKey());
                deleteMap.put("msgids",message.getUuid());
                VolleyReqManage.getInstance().methodPost(context,null,Constant.DELETE_MESSAGE,deleteMap,new VolleyInterface() {
                    @Override
                    public void gainData(VolleyBean bean) {
                        if (bean.isSuccess()) {
                            // Removes by object rather than index, so the right message goes even
                            // if positions shifted before the response; a failed response leaves
                            // the list unchanged.
                            myMsgBeans.remove(message);
                            notifyDataSetChanged();
                        } else {
                            CommonToast.showToast(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Runs as soon as the request is handed to methodPost, without waiting for its
                // result.
                swipeLayout.close();
            }
        });
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
        msgBean = myMsgBeans.get(position);
        convertView.findViewById(R.id.ll_menu).setTag(position);
        TextView messageTv = (TextView) convertView.findViewById(R.id.order_message_tv);
        TextView messageDateTv = (TextView) convertView.findViewById(R.id.messsage_date_tv);
        TextView messageTimeTv = (TextView) convertView.findViewById(R.id.messsage_time_tv);
        messageTv.setText(msgBean.getMsgInfo());
        messageTv.setTextColor(context.getResources().getColor(R.color.black));
        TextPaint message_tp = messageTv.getPaint();
        // fcd must contain a space: the part before the first space fills the date view and the
        // part after it fills the time view, so "A B" gives "A" and "B"; with no space, the [1]
        // lookup throws.
        messageDateTv.setText(msgBean.getFcd().split(" ")[0]);
        TextPaint time_message_tp = messageDateTv.getPaint();
        messageTimeTv.setText(msgBean.getFcd().split(" ")[1]);
        TextPaint date_message_tp = messageTimeTv.getPaint();
        message_tp.setFakeBoldText(true);
        time_message_tp.setFakeBoldText(true);
        date_message_tp.setFakeBoldText(true);
    }

    /**
     * Appends to the same list the adapter shows.
     */
    public void addList(List<MyMsgBean.Message> list) {
        // addAll needs the constructor to have received a non-null list.
        myMsgBeans.addAll(list);
        notifyDataSetChanged();
    }
}
