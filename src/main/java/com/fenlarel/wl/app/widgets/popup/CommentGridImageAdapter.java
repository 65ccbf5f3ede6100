/*
 * Shows picked pictures as a RecyclerView grid with one row per upload task, and starts each
 * upload as soon as the picture is added. addMedia turns each LocalMedia into a started UploadTask
 * in tasks, which is the adapter's list of rows. onBindViewHolder registers an UploadCallback for
 * the row's task, so progress, finish, error and removal events reach the holder that shows that
 * task. Finished responses are stored in uploadedFiles by task tag and passed to the
 * ImageUploadListener, and removal takes them out again. removeItem deletes a row and its task,
 * and both the delete button and a failed upload go through it.
 */
package com.fenlarel.wl.app.widgets.popup;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.fenlarel.kits.api.model.upload.UploadFileBean;
import com.fenlarel.kits.api.okgo.OkUploadApi;
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.listener.UploadListener;
import com.lzy.okserver.task.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import toast.ToastUtils;

public class CommentGridImageAdapter extends RecyclerView.Adapter<CommentGridImageAdapter.ViewHolder> {

    public static final String TAG = "pic_selector";

    /**
     * Receives each upload result that carries data, and the tag of each task whose active
     * callback saw a removal. That tag is also the key the result was stored under in
     * uploadedFiles.
     */
    public interface ImageUploadListener{

        void onUploadSuccess(UploadFileBean imageResult);

        void onImageRemoved(String tag);
    }

    public final LayoutInflater inflater;

    /**
     * One task per grid row, in display order, so adapter positions are indexes into this list.
     */
    public final List<UploadTask<ApiBaseResponse<UploadFileBean>>> tasks;

    /**
     * Limit on the number of rows. Zero or less means no limit, because addMedia only caps the
     * count when the value is positive.
     */
    public int maxCount;
    /**
     * Upload results keyed by task tag. onFinish fills it and onRemove clears an entry;
     * getUploadedFiles exposes it.
     */
    public final Map<String, UploadFileBean> uploadedFiles;
    public final ImageUploadListener listener;

    public CommentGridImageAdapter(Context context, int maxCount, ImageUploadListener listener) {
        this.tasks = new ArrayList<>();
        this.uploadedFiles = new HashMap<>();
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * True only when every task has status FINISH, so an empty grid also counts as fully uploaded.
     */
    public boolean isAllUploaded(){
        for (UploadTask<ApiBaseResponse<UploadFileBean>> task : tasks) {
            if (task.progress.status != Progress.FINISH){
                return false;
            }
        }
        return true;
    }

    public void addMedia(ArrayList<LocalMedia> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        // addSize is the number of rows actually appended, and the later notify call uses it. For
        // example, with maxCount 9, 7 rows and 5 picked, it becomes min(5, 2) = 2 and only the
        // first two are added. With exactly 9 rows the guard does not return, addSize is 0 and
        // nothing is added.
        int addSize = result.size();
        List<LocalMedia> addList = new ArrayList<>();
        if (maxCount > 0) {
            if (tasks.size() > maxCount) {
                return;
            }
            addSize = Math.min(result.size(), maxCount - tasks.size());
            addList.addAll(result.subList(0, addSize));
        } else {
            addList.addAll(result);
        }
        for (LocalMedia media : addList) {
            // The name is a random UUID plus the source extension, for example "<uuid>.jpg" for
            // "IMG_1.jpg", so pictures picked together get names (and task tags) of their own. It
            // goes both into the query string and into the upload call.
            String fileName = UUID.randomUUID() + "." + getFileExtension(media.getFileName());
            String url = String.format("/vendorportal/api/vendor/portal/file?file_name=%s&type=%s",
                    fileName, "card");
            File file = new File(media.getRealPath());
            // The task starts right away, before its row is ever bound. This callback's onSuccess
            // is empty, so the grid depends on the UploadCallback registered in onBindViewHolder
            // for results.
            UploadTask<ApiBaseResponse<UploadFileBean>> task = OkUploadApi.INSTANCE.upload(
                    url, fileName,"file", file,
                    fileName, media, null,
                    new ApiServerCallback<ApiBaseResponse<UploadFileBean>>() {

                        @Override
                        public void onSuccess(ApiBaseResponse<UploadFileBean> response) {

                        }
                    }
            ).start();
            tasks.add(task);
        }
        // After appending, tasks.size() - addSize is the old row count, so the inserted range
        // begins where the list used to end.
        notifyItemRangeInserted(tasks.size()-addSize, addSize);
    }

    // 单独删除某一条
    public void removeItem(int  position) {
        try {
            // NO_POSITION is what getAbsoluteAdapterPosition returns for a holder that is not bound, so
            // stale clicks and callbacks stop here.
            if (position == RecyclerView.NO_POSITION || tasks.size() <= position) {
                return;
            }
            // The task leaves the list before notifyItemRemoved, so getItemCount already matches
            // the change RecyclerView is told about.
            UploadTask<ApiBaseResponse<UploadFileBean>> task = tasks.remove(position);
            if (task != null) {
                task.remove();
            }
            notifyItemRemoved(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the HashMap's values view, in no fixed order.
     */
    public Collection<UploadFileBean> getUploadedFiles(){
        return uploadedFiles.values();
    }

    /**
     * Returns the text after the last dot, so "IMG_1.jpg" gives "jpg". A name with no dot gives
     * the whole name, because lastIndexOf yields -1 and substring then starts at 0. A null or
     * empty name gives "png".
     */
    public final String getFileExtension(String fileName) {
        try {
            if (!TextUtils.isEmpty(fileName)) {
                return fileName.substring(fileName.lastIndexOf(".") + 1);
            }
        } catch (Exception e) {
            return "png";
        }
        return "png";
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // A holder reused for another row gets that row's tag from bind. Callbacks created for its
        // former task then fail isActive and leave it alone.
        UploadTask<ApiBaseResponse<UploadFileBean>> task = tasks.get(position);
        // 每次更新数据都重新设置Holder
        task.register(new UploadCallback(task.progress.tag, viewHolder));
        viewHolder.bind(task);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater
                .inflate(R.layout.adapter_comment_grid_image_layout, viewGroup, false));
    }

    /**
     * Removes every task through OkUploadApi. The tasks list and uploadedFiles are not changed
     * here.
     */
    public void cancelAll() {
        OkUploadApi.INSTANCE.removeAllTask();
    }

    // 重新设定最大条数
    public void setMaxCount(int maxCount) {
        // Affects later addMedia calls only. Rows already present stay, even beyond the new limit.
        this.maxCount = maxCount;
    }

    /**
     * Inner class, so it can call removeItem on the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Progress tag of the task this holder shows now. UploadCallback.isActive compares its own
         * tag against it.
         */
        public String tag;

        public ImageView imageView;
        public IconFontTextView deleteView;
        public View loadingView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.fiv_view);
            deleteView = view.findViewById(R.id.del_view);
            loadingView = view.findViewById(R.id.loading_view);
        }

        // 删除逻辑
        private void onDeleteClick(View view) {
            // The position is read at click time, so the row is found correctly even after earlier
            // rows were removed.
            CommentGridImageAdapter.this.removeItem(getAbsoluteAdapterPosition());
        }

        public void bind(UploadTask<ApiBaseResponse<UploadFileBean>> task) {
            Progress progress = task.progress;
            // The tag is set before the first updateView, and the callback registered just before
            // this bind also compares against it.
            tag = progress.tag;
            updateView(progress);
        }

        public void updateView(Progress progress){
            // progress.extra1 holds the LocalMedia passed to upload in addMedia. States 0 to 4 show
            // the loading view, state 5 shows the image, and any other state leaves the views as
            // they are.
            LocalMedia media = (LocalMedia) progress.extra1;
            String path = media.getAvailablePath();
            switch (progress.status) {
                // 需要显示为进行中
                case Progress.NONE:
                case Progress.WAITING:
                case Progress.LOADING:
                case Progress.PAUSE:
                case Progress.ERROR:
                    loadingView.setVisibility(View.VISIBLE);
                    deleteView.setVisibility(View.INVISIBLE);
                    imageView.setBackgroundColor(Color.parseColor("#fff9fafb"));
                    break;
                // 图片成功
                case Progress.FINISH:
                    loadingView.setVisibility(View.GONE);
                    deleteView.setVisibility(View.VISIBLE);
                    // The delete button is visible and wired only in the FINISH state, so an
                    // upload still in progress cannot be deleted from the grid.
                    deleteView.setOnClickListener(ViewHolder.this::onDeleteClick);

                    // A content URI is passed to Glide as a Uri only when the picture is neither
                    // cut nor compressed. In every other case the path string is loaded.
                    Glide.with(itemView.getContext())
                            .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ?
                                    Uri.parse(path) : path)
                            .centerCrop()
                            .placeholder(R.mipmap.img_loading)
                            .error(R.mipmap.img_loading)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                    break;
            }
        }

    }

    /**
     * One callback per bind, holding the task's tag and the holder. onFinish records data whatever
     * the holder shows now, while onProgress, onError and onRemove act only while isActive holds.
     */
    public class UploadCallback extends UploadListener<ApiBaseResponse<UploadFileBean>> {

        public final ViewHolder holder;

        public UploadCallback(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onProgress(Progress progress) {
            if (isActive()) {
                holder.updateView(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            if (isActive()) {
                ToastUtils.show(holder.itemView.getContext().getString(R.string.string_image_upload_failed));
                // The row is removed at the holder's current position, and removeItem also removes
                // the task itself.
                int position = holder.getAbsoluteAdapterPosition();
                Log.i(TAG, "[onError] position:" + position + " tag:" + holder.tag);
                CommentGridImageAdapter.this.removeItem(position);
            }

        }

        @Override
        public void onFinish(ApiBaseResponse<UploadFileBean> response, Progress progress) {
            if (isActive()) {
                holder.updateView(progress);
            }
            // The result is kept under the task's own tag even when the holder now shows another
            // task. A response without data counts as a failure and takes the onError path.
            if (response.data != null) {
                uploadedFiles.put(progress.tag, response.data);
                Log.i(TAG, "[onFinish] tag:" + progress.tag + " " + holder.tag);
                if (listener != null) {
                    listener.onUploadSuccess(response.data);
                }
            } else {
                onError(progress);
            }
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {
            if (isActive()) {
                // holder.tag equals this callback's tag at this point, because isActive was just
                // checked.
                uploadedFiles.remove(holder.tag);
                Log.i(TAG, "[onRemove] tag:" + holder.tag);
                if (listener != null){
                    listener.onImageRemoved(holder.tag);
                }
            }
        }

        // the holder is updated only while it still shows the same task
        public final boolean isActive() {
            // This is a reference comparison. It works because both sides are the same object read
            // from task.progress.tag.
            return tag == holder.tag;
        }
    }

}
