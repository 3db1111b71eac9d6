/*
 * Turns a flat list of users into a RecyclerView list with a letter header row before each newly
 * seen initial, then shows header rows as a letter and contact rows as an avatar plus nickname.
 * buildItems derives the display list items and the seen-initials list letters from entities, and
 * both the constructor and setData run it before the adapter is read. getPositionForCharacter
 * searches items for a given letter, and taps on a contact row reach FollowAdapterClickListener
 * with that row's entry.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.RoundImageView;

import java.util.ArrayList;
import java.util.Locale;

public class FollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<UserinfoEntity> entities = null ;
    private ArrayList<UserinfoEntity> items = null;
    private ArrayList<String> letters=null;
    private Context context;
    private LayoutInflater inflater;
    public  FollowAdapterClickListener clickListener;


    public FollowAdapter(Context context,ArrayList<UserinfoEntity> mItems) {
        this.context =context;
        inflater = LayoutInflater.from(context);
        this.entities =mItems;
        buildItems();
    }

    /**
     * Walks entities in the given order without sorting, so headers appear in the order initials
     * first occur. Example: initials b, a, b, 1 give header B, contact b, header A, contact a,
     * contact b, header #, contact 1.
     */
    private void buildItems(){
        this.items =new ArrayList<>();
        letters=new ArrayList<>();
        String firstName;
        for (int i=0;i<this.entities.size()  ; i++){
            UserinfoEntity item =entities.get(i) ;
            // getMchar must be non-null, or toUpperCase throws.
            firstName = item.getMchar().toUpperCase(Locale.ENGLISH);
            if (!letters.contains(firstName)){
                // For a one-character string hashCode equals its char value, so this is a range
                // check from A to Z; anything else falls into the shared # group, which gets a
                // single header.
                if (firstName.hashCode()>="A".hashCode() && firstName.hashCode()<="Z".hashCode()){
                    letters.add(firstName);
                    // The header copies the first member's id, name and avatar, but only its
                    // letter and type are read when it is bound.
                    items.add(new UserinfoEntity(item.getId(),item.getNickName(),firstName,ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),item.getHeadUrl()));
                }else {
                    if (!letters.contains("#")){
                        letters.add("#");
                        items.add(new UserinfoEntity(item.getId(),item.getNickName(),"#",ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),item.getHeadUrl()));
                    }
                }
            }
            // Every entity gets a contact row, and that row keeps its upper-cased initial even
            // when it was grouped under #.
            items.add(new UserinfoEntity(item.getId(),item.getNickName(),firstName,ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),item.getHeadUrl()));
        }
    }

    /**
     * Returns the index of the first row whose letter matches; a group's header is added before
     * its contacts, so that row is the header. A letter with no group returns -1.
     */
    public int getPositionForCharacter(String letter){
        if (letters.contains(letter)){
            for (int i=0 ; i<items.size();i++){
                if (items.get(i).getMchar().equals(letter)){
                   return i;
                }
            }
        }
        return -1;
    }



    public void setOnItemClickListener(FollowAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(ArrayList<UserinfoEntity> entities) {
        this.entities=entities;
        buildItems();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored ITEM_TYPE ordinal, which onCreateViewHolder compares back against to
        // pick the layout.
        return this.items.get(position).getmType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CharacterHolder){
            ((CharacterHolder)holder).tv_follow_character.setText(items.get(position).getMchar());
        } else  if (holder instanceof ContactHolder){
            ImageLoader2.loadRecImage(context,items.get(position).getHeadUrl(),((ContactHolder)holder).iv_follow_head);
            ((ContactHolder)holder).tv_follow_name.setText(items.get(position).getNickName());
            ((ContactHolder)holder).ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(items.get(position));
                    }
                }
            });
         }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType== ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()){
            return new CharacterHolder(inflater.inflate(R.layout.layout_homepage_follow_character, parent, false));
        }else{
            return new ContactHolder(inflater.inflate(R.layout.layout_homepage_follow, parent, false));
        }
    }


    public class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_follow_name)
        TextView tv_follow_name;
        @BindView(R.id.iv_follow_head)
        RoundImageView iv_follow_head;
        @BindView(R.id.ll_mian)
        LinearLayout ll_main;

        ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public enum  ITEM_TYPE{
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }


    public class CharacterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_follow_character)
        TextView tv_follow_character;

        CharacterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public  interface FollowAdapterClickListener{
        void onItemClick(UserinfoEntity item);
    }



}
