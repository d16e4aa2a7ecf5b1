/*
 * Binds a list of GameInfo.DataBean items into item_game rows for a RecyclerView. setData keeps
 * the caller's list by reference, so later changes to that list show after the caller notifies.
 * Call setData and setItemClickListener before the first layout pass, because getItemCount and row
 * clicks read those fields directly.
 */
package com.evrivel.ue4.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrivel.ue4.bean.GameInfo;
import com.xbw.youqu.R;

import java.util.List;

/**
 * Shows the list given to setData, which the caller changes in place and then notifies. Each row
 * has the game's name and play count; a click hands the row's game to the listener.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameHolder> {
    private List<GameInfo.DataBean> data;
    private OnItemClickListener<GameInfo.DataBean> itemClickListener;

    public void setData(List<GameInfo.DataBean> data) {
        this.data = data;
    }

    public void setItemClickListener(OnItemClickListener<GameInfo.DataBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // XML. The RecyclerView then adds the row to itself.
        return new GameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(GameHolder holder, int position) {
        // The bean is final, so the click listener captures this row's game at bind time. When a
        // holder is recycled, rebinding replaces the listener with one for the new game.
        final GameInfo.DataBean bean = data.get(position);
        holder.tv_game_name.setText(bean.getName());
        // The play count is a double and the cast truncates it toward zero, so 150.9 shows as
        // "150".
        holder.tv_game_play.setText(String.valueOf((int) bean.getPlay()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, not bind time, so a listener set after
                // binding still receives clicks.
                itemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches both TextViews once per inflated row, so binding does not search the view tree each
     * time.
     */
    static class GameHolder extends RecyclerView.ViewHolder {
        final TextView tv_game_name, tv_game_play;

        GameHolder(View itemView) {
            super(itemView);
            tv_game_name = itemView.findViewById(R.id.tv_game_name);
            tv_game_play = itemView.findViewById(R.id.tv_game_play);
        }
    }
}
