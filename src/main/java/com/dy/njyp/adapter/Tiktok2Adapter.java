/*
 * Backs a vertical video pager: each page is an item_tik_tok view showing one TiktokBean's cover,
 * author, counters, title and optional game panel, and it forwards taps to an OnItemClickListener.
 * instantiateItem takes a view from mViewPool when one is there, or inflates a new one. It then
 * binds the view and queues preloading of that item's playurl. destroyItem detaches the page,
 * cancels that preload and returns the view to the pool. setOnItemClickListener must be called
 * before any tap, because the handlers call the listener without a null check; setData swaps the
 * list and empties the pool.
 */
package com.dy.njyp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.dy.njyp.R;
import com.dy.njyp.mvp.http.bean.TiktokBean;
import com.dy.njyp.mvp.ui.activity.login.LoginActivity;
import com.dy.njyp.util.GlideUtils;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.MvpUtils;
import com.dy.njyp.util.SPULoginUtil;
import com.dy.njyp.util.TextViewLinkSpanUtil;
import com.dy.njyp.util.cache.PreloadManager;
import com.dy.njyp.widget.component.TikTokView;
import com.dy.njyp.widget.view.CircleImageViewWhit;
import com.dy.njyp.widget.view.GradientColorTextView;
import com.dy.njyp.widget.view.LikeView;

import java.util.ArrayList;
import java.util.List;

public class Tiktok2Adapter extends PagerAdapter {
    private List<TiktokBean> mVideoBeans;
    /**
     * Detached page views kept for reuse; destroyItem appends to the end and instantiateItem takes
     * from the front, so the pool only holds pages destroyed and not yet reused.
     */
    private List<View> mViewPool = new ArrayList<>();

    public Tiktok2Adapter(List<TiktokBean> mVideoBeans) {
        this.mVideoBeans = mVideoBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages until setData supplies a list.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }


    private OnItemClickListener listener;

    /**
     * Callbacks for page taps; the int position is the adapter position captured when the page was
     * bound. In onLike, onLikeView, onComment and onShow the first argument receives the video id
     * and the second the position, whatever the parameter names say.
     */
    public interface OnItemClickListener {

        void onFollow(String author, int position);

        void onAvatar(String author, int position);

        void onPlay(ImageView imageView, int position);

        void onPlayOrPause(ImageView imageView, int position);

        void onLike(String position, int onlike);

        void onLikeView(String position, int onlike);

        void onComment(String position, int onlike);

        void onShow(String position, int onlike);

        void onGameInfo(String gameid, int position);

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Context context = container.getContext();
        View itemView = null;
        // Reuse the oldest detached view; its ViewHolder was attached as the view's tag when it
        // was first inflated.
        if (mViewPool.size() > 0) {
            View remove = mViewPool.get(0);
            itemView = remove;
            mViewPool.remove(0);
        }
        ViewHolder holder;
        if (itemView == null) {
            // The ViewHolder constructor sets itself as the tag, which is what lets the else
            // branch recover it from a pooled view.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            holder = new ViewHolder(itemView);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        ViewHolder finalHolder = holder;
        View finalItemView = itemView;
        final ViewHolder viewHolder = finalHolder;
        TiktokBean item = mVideoBeans.get(position);
        // Queues the video URL for preloading keyed by position; destroyItem removes the same URL
        // when the page goes away.
        PreloadManager.getInstance(context).addPreloadTask(item.playurl, position);
        GlideUtils.getInstance().displaydefualtImg4(context,viewHolder.mThumb,item.cover);
        if (item.author != null) {
            GlideUtils.getInstance().displaydefualtImg2(context,viewHolder.avatar,item.author.getLogo());
            // These are set only when an author is present, so a reused view whose new item has a
            // null author keeps the previous page's avatar, title link and authorId.
            TextViewLinkSpanUtil.linkHomeTile(context,item.author.getId() + "","@" + MvpUtils.isEmpty(item.author.getNickname()),viewHolder.tile);
            viewHolder.authorId = item.author.getId();
        }
        // Reset the like widgets, since a pooled view may still show the Lottie animation from an
        // earlier like; islike "0" then selects icon_homelove and any other value icon_homelike.
        viewHolder.like_iv.setVisibility(View.VISIBLE);
        viewHolder.animationView.setVisibility(View.GONE);
        if (TextUtils.equals("0",item.islike)){
            GlideUtils.getInstance().display(context,viewHolder.like_iv,R.drawable.icon_homelove);
        }else {
            GlideUtils.getInstance().display(context,viewHolder.like_iv,R.drawable.icon_homelike);
        }
        if (TextUtils.equals("0",item.isfollow)){
            viewHolder.follow.setVisibility(View.VISIBLE);
        }else {
            viewHolder.follow.setVisibility(View.GONE);
        }
        // Hides the follow button on the user's own videos: the author id is turned into a string
        // and compared with the stored login id, but only when the author has a non-empty
        // nickname.
        if (item.author!=null &&!TextUtils.isEmpty(item.author.getNickname()) && TextUtils.equals(""+item.author.getId(),SPULoginUtil.getId())){
            viewHolder.follow.setVisibility(View.GONE);
        }
        viewHolder.like_num.setText(MvpUtils.toNumber(item.likecount));
        viewHolder.comment_num.setText(MvpUtils.toNumber(item.commentcount));
        viewHolder.show_num.setText(MvpUtils.toNumber(item.forwardcount));
        // The game panel appears only when the game has both a title and a logo; otherwise it is
        // set to GONE so a reused view does not keep a stale panel.
        if (item.game != null && !TextUtils.isEmpty(item.game.getTitle()) && !TextUtils.isEmpty(item.game.getLogo())){
            viewHolder.gameinfo.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().displaydefualtImg3(context,viewHolder.game_logo,item.game.getLogo(),4);
            viewHolder.gametitle.setText(MvpUtils.isEmpty(item.game.getTitle()));
            viewHolder.score_num.setText(MvpUtils.isEmpty(item.game.getScore()+""));
            // Without a URL the game shows its order count with a reservation label; with one, it
            // shows its download count with a download label.
            if (TextUtils.isEmpty(item.game.getUrl())){
                viewHolder.game_content.setText(MvpUtils.toNumber(item.game.getOrdercount())+"人预约");
            }else {
                viewHolder.game_content.setText(MvpUtils.toNumber(item.game.getDowncount())+"下载");
            }
            // rank_string is used when non-empty; otherwise the conductor text is shown.
            if (TextUtils.isEmpty(item.game.rank_string)){
                viewHolder.rank_string.setText(MvpUtils.isEmpty(item.game.getConductor()));
            }else {
                viewHolder.rank_string.setText(MvpUtils.isEmpty(item.game.rank_string));
            }
        }else {
            viewHolder.gameinfo.setVisibility(View.GONE);
        }
        TextViewLinkSpanUtil.linkHome(context, MvpUtils.isEmpty(item.title),viewHolder.content);
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps for which MvpUtils.isFastClick() reports true are dropped, here and in the
                // other click handlers, so repeated quick taps fire at most once.
                if (MvpUtils.isFastClick()){
                    return;
                }
                if (item.author != null){
                    listener.onAvatar(item.author.getId()+"",position);

                }
            }
        });
        viewHolder.like_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MvpUtils.isFastClick()){
                    return;
                }
                // Login state is read as a string; "0" means not logged in, which opens
                // LoginActivity.
                if (TextUtils.equals("0", SPULoginUtil.getIsLogin())) {
                    LoginActivity.Companion.show(context, new Interface.login() {
                        @Override
                        public void onLogin(Boolean success) {
                            if (success) {
                                return;
                            } else {
                                if (TextUtils.equals("0",item.islike)){
                                    viewHolder.like_iv.setVisibility(View.INVISIBLE);
                                    viewHolder.animationView.setVisibility(View.VISIBLE);
                                    viewHolder.animationView.playAnimation();
                                    viewHolder.like_num.setText(""+(item.likecount+1));
                                }else {
                                    viewHolder.like_iv.setVisibility(View.VISIBLE);
                                    viewHolder.animationView.setVisibility(View.GONE);
                                    GlideUtils.getInstance().display(context,viewHolder.like_iv,R.drawable.icon_homelove);
                                    if (item.likecount>0){
                                        viewHolder.like_num.setText(""+(item.likecount-1));
                                    }
                                }
                                listener.onLike(item.id,position);
                            }
                        }
                    });

                } else {
                    // Logged in and not yet liked: hide the static icon, play the animation and
                    // show likecount + 1, so 41 becomes 42. Already liked: show icon_homelove
                    // again and likecount - 1, skipped at 0 so the counter never goes negative.
                    // The bean is not changed here; the listener is told in both cases.
                    if (TextUtils.equals("0",item.islike)){
                        viewHolder.like_iv.setVisibility(View.INVISIBLE);
                        viewHolder.animationView.setVisibility(View.VISIBLE);
                        viewHolder.animationView.playAnimation();
                        viewHolder.like_num.setText(""+(item.likecount+1));
                    }else {
                        viewHolder.like_iv.setVisibility(View.VISIBLE);
                        viewHolder.animationView.setVisibility(View.GONE);
                        GlideUtils.getInstance().display(context,viewHolder.like_iv,R.drawable.icon_homelove);
                        if (item.likecount>0){
                            viewHolder.like_num.setText(""+(item.likecount-1));
                        }
                    }
                    listener.onLike(item.id,position);
                }
            }
        });
        // The animation view is visible only after a like, so a tap on it reverses the like: the
        // static icon comes back, the counter shows one below likecount when above zero, and
        // onLike fires.
        viewHolder.animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MvpUtils.isFastClick()){
                    return;
                }
                if (TextUtils.equals("0",SPULoginUtil.getIsLogin())){
                    LoginActivity.Companion.show(context, new Interface.login() {
                        @Override
                        public void onLogin(Boolean success) {
                            if (success){
                                return;
                            }else {
                                viewHolder.like_iv.setVisibility(View.VISIBLE);
                                viewHolder.animationView.setVisibility(View.GONE);
                                GlideUtils.getInstance().display(context,viewHolder.like_iv,R.drawable.icon_homelove);
                                if (item.likecount>0){
                                    viewHolder.like_num.setText(""+(item.likecount-1));
                                }
                                listener.onLike(item.id,position);
                            }
                        }
                    });
                }else {
                    viewHolder.like_iv.setVisibility(View.VISIBLE);
                    viewHolder.animationView.setVisibility(View.GONE);
                    GlideUtils.getInstance().display(context,viewHolder.like_iv,R.drawable.icon_homelove);
                    if (item.likecount>0){
                        viewHolder.like_num.setText(""+(item.likecount-1));
                    }
                    listener.onLike(item.id,position);
                }

            }
        });
        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MvpUtils.isFastClick()){
                    return;
                }
                listener.onComment(item.id,position);
            }
        });
        viewHolder.show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MvpUtils.isFastClick()){
                    return;
                }
                listener.onShow(item.id,position);
            }
        });
        viewHolder.gameinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MvpUtils.isFastClick()){
                    return;
                }

                if (item.game != null){
                    listener.onGameInfo(item.game.getId()+"",position);
                }

            }
        });
        // When logged out, follow opens login with no callback; otherwise it reports the author
        // id, and it does nothing when the item has no author.
        viewHolder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MvpUtils.isFastClick()){
                    return;
                }
                if (TextUtils.equals("0",SPULoginUtil.getIsLogin())){
                    LoginActivity.Companion.show(context, null);
                }else {
                    if (item.author != null){
                        listener.onFollow(item.author.getId()+"",position);
                    }

                }


            }
        });
        // LikeView's like gesture goes through setLikeview after the same login check as the like
        // icon.
        viewHolder.likeview.setOnLikeListener(new LikeView.OnLikeListener() {
            @Override
            public void onLikeListener() {
                if (TextUtils.equals("0",SPULoginUtil.getIsLogin())){
                    LoginActivity.Companion.show(context, new Interface.login() {
                        @Override
                        public void onLogin(Boolean success) {
                            if (success){
                                return;
                            }else {
                                setLikeview(viewHolder, item,position);
                            }
                        }
                    });
                }else {
                    setLikeview(viewHolder, item,position);
                }

            }
        });
        // onPlay fires while play_btn is visible and onPlayOrPause otherwise; both receive
        // play_btn so the listener can change it.
        viewHolder.likeview.setOnPlayPauseListener(new LikeView.OnPlayPauseListener() {
            @Override
            public void onPlayOrPause() {
                if (viewHolder.play_btn.getVisibility()==View.VISIBLE){
                    listener.onPlay(viewHolder.play_btn,position);
                }else {
                    listener.onPlayOrPause(viewHolder.play_btn,position);
                }
            }
        });
        holder.mPosition = position;
        // The view itself is returned as the page key, which isViewFromObject compares by
        // identity.
        container.addView(finalItemView);
        return finalItemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // setData may have replaced or shortened the list since this page was bound. The preload
        // is therefore cancelled only when position still indexes the current list, and it uses
        // the bean now at that position.
        if (mVideoBeans.size() > position) {
            TiktokBean tiktokBean = mVideoBeans.get(position);
            PreloadManager.getInstance(container.getContext()).removePreloadTask(tiktokBean.playurl);
        }
        // The view goes into the pool even when no preload was removed.
        mViewPool.add(itemView);
    }

    /**
     * Handles the LikeView gesture. It always shows and plays the animation, but raises the
     * counter only when islike is "0", so the gesture never unlikes a video. With likecount 7 and
     * islike "0" the text becomes 8; with islike "1" it stays as bound. onLikeView gets the id
     * with "" appended.
     */
    public void setLikeview(ViewHolder holder,TiktokBean bean,int position){
        holder.like_iv.setVisibility(View.INVISIBLE);
        holder.animationView.setVisibility(View.VISIBLE);
        holder.animationView.playAnimation();
        if (TextUtils.equals("0",bean.islike)){
            holder.like_num.setText(""+(bean.likecount+1));
        }
        listener.onLikeView(bean.id+"",position);
    }

    public void setData(List<TiktokBean> list) {
        this.mVideoBeans = list;
        // Pooled views are dropped along with the old list, so later pages inflate fresh views.
        this.mViewPool = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the child lookups for one page view and attaches itself as that view's tag, so pooled
     * views can be rebound without searching again; mPosition and authorId keep the last bound
     * position and author id.
     */
    public static class ViewHolder {
        public ImageView mThumb,comment,follow,show,play_btn,like_iv,game_logo;
        public TextView like_num,comment_num,show_num,rank_string,tile,content,gametitle,game_content;
        public GradientColorTextView score_num;
        public FrameLayout mPlayerContainer;
        public TikTokView mTikTokView;
        public CircleImageViewWhit avatar;
        public LottieAnimationView animationView;
        public ConstraintLayout gameinfo;
        public LikeView likeview;
        public int mPosition;
        public int authorId;

        ViewHolder(View itemView) {
            // Nearly every child is looked up inside tiktok_View; only the player container is
            // found from the item root.
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            likeview = mTikTokView.findViewById(R.id.likeview);
            play_btn = mTikTokView.findViewById(R.id.play_btn);
            avatar = mTikTokView.findViewById(R.id.avatar);
            follow = mTikTokView.findViewById(com.dy.jypnew.R.id.follow);
            like_iv = mTikTokView.findViewById(R.id.like_iv);
            animationView = mTikTokView.findViewById(com.dy.jypnew.R.id.animationView);
            like_num = mTikTokView.findViewById(R.id.like_num);
            comment = mTikTokView.findViewById(com.dy.jypnew.R.id.comment);
            comment_num = mTikTokView.findViewById(R.id.comment_num);
            show = mTikTokView.findViewById(R.id.show);
            show_num = mTikTokView.findViewById(R.id.show_num);
            gameinfo = mTikTokView.findViewById(R.id.gameinfo);
            game_logo = mTikTokView.findViewById(R.id.game_logo);
            gametitle = mTikTokView.findViewById(com.dy.jypnew.R.id.gametitle);
            score_num = mTikTokView.findViewById(R.id.score_num);
            game_content = mTikTokView.findViewById(R.id.game_content);
            rank_string = mTikTokView.findViewById(R.id.rank_string);
            tile = mTikTokView.findViewById(com.dy.jypnew.R.id.tile);
            content = mTikTokView.findViewById(com.dy.jypnew.R.id.content);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            itemView.setTag(this);
        }
    }

    private void addGroupImage(Context context, ViewHolder holder, String url) {
        ImageView view = new ImageView(context);
        ViewGroup.LayoutParams params = new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        GlideUtils.getInstance().displaydefualtImg1(context,view,url);
        holder.mPlayerContainer.addView(view);
    }



}
