/*
 * Gives subclass activities a photo picker in two modes: one image with a rectangle or circle
 * crop, or several images for a grid. Either mode can use the camera or the gallery. A
 * SelectDialog offers the two choices, then ImagePicker is configured and ImageGridActivity or a
 * preview is launched for a result. onActivityResult sorts replies by result code and request code
 * and sends the images to startZip. startZip compresses the images with Luban and passes the
 * originals and the compressed files to the abstract getImageList, together with a mode flag and
 * the caller's tag. The caller's tag is kept in fields because the reply arrives later.
 * imagesItems keeps multi-picks across launches and is replaced by the list returned from preview.
 */
package cn.ralvefen.advantage.mine.widget;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.AppConstant;
import cn.ralvefen.advantage.mine.adapter.ImagePickerAdapter;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

public abstract class DoublePhotoActivity extends BaseActivity{

    /**
     * Only Rectangle selects a rectangle crop; any other value gives a circle crop.
     */
    protected interface ShapeItem {
        int Rectangle = 20;
        int Circular = 21;
    }


    /**
     * Passed as mFlag to getImageList, so the subclass can tell the single path from the multiple
     * path.
     */
    protected interface SelectItemType {
        //单张图片
        int SingleItem = 120;
        //多张图片
        int MultipleItem = 121;
    }


    /**
     * Caller-chosen tags, returned unchanged as itemType so one screen can tell several
     * single-image slots apart.
     */
    protected interface SingleItem{
        int ItemOne = 0;
        int ItemTwo = 1;
        int ItemThree = 2;
        int ItemFour = 3;
        int ItemFive = 4;
    }

    protected interface MultipleItem{
        int ItemOne = 10;
        int ItemTwo = 11;
        int ItemThree = 12;
        int ItemFour = 13;
        int ItemFive = 14;
        /**
         * ItemSix equals SingleItem.ItemFour (3), so a subclass must also check mFlag to tell
         * those two apart.
         */
        int ItemSix = 3;
    }

    /**
     * These defaults are used if a result arrives before showSingleItem or getMultipleItem has set
     * them.
     */
    private int mShape = ShapeItem.Rectangle;
    private int mSingleItem = SingleItem.ItemOne;
    private int mMultipleItem = MultipleItem.ItemOne;
    /**
     * Grows with each multi-pick result and is recompressed in full each time.
     */
    ArrayList<ImageItem> imagesItems = new ArrayList<>();

    /**
     * 单张图片
     * @param shape 形状  矩形 圆形
     * @param singleItem 回传给 getImageList 的标识
     */
    public void showSingleItem(int shape, int singleItem) {
        // Saved in fields because the chosen image comes back later in onActivityResult, which
        // needs them.
        mShape = shape;
        mSingleItem = singleItem;
        final List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从相册选取");
        // Position 0 opens the camera and position 1 opens the gallery. Both configure the picker
        // the same way; only the camera path adds the "TAKE" extra.
        show(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    //拍照
                    case 0:
                        // Picker settings are applied through ImagePicker.getInstance() before
                        // every launch, so a previous mode's settings do not carry over.
                        ImagePicker.getInstance().setFocusWidth(800);
                        ImagePicker.getInstance().setFocusHeight(800);
                        ImagePicker.getInstance().setMultiMode(false);
                        if (mShape == ShapeItem.Rectangle) {
                            ImagePicker.getInstance().setSaveRectangle(true);
                            ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                        } else {
                            ImagePicker.getInstance().setSaveRectangle(false);
                            ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                        }
                        Intent intent = new Intent(DoublePhotoActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, AppConstant.REQUEST_CODE_SELECT);

                        break;
                    //相册选取
                    case 1:
                        ImagePicker.getInstance().setFocusWidth(800);
                        ImagePicker.getInstance().setFocusHeight(800);
                        ImagePicker.getInstance().setMultiMode(false);
                        if (mShape == ShapeItem.Rectangle) {
                            ImagePicker.getInstance().setSaveRectangle(true);
                            ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                        } else {
                            ImagePicker.getInstance().setSaveRectangle(false);
                            ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                        }
                        Intent galleryIntent = new Intent(DoublePhotoActivity.this, ImageGridActivity.class);
                        startActivityForResult(galleryIntent, AppConstant.REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
    }


    /**
     * 多张图片
     */
    protected void getMultipleItem(ImagePickerAdapter adapter, final ArrayList<ImageItem> imageItems, int position, int multipleItem) {
        // IMAGE_ITEM_ADD marks the add tile. Any other position is taken as the index of an
        // existing image and opens the preview at that index.
        mMultipleItem = multipleItem;
        switch (position) {
            // 添加图片
            case AppConstant.IMAGE_ITEM_ADD:
                final List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("从相册选取");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(AppConstant.MAXIMGCOUNT - imageItems.size());
                                //多选
                                ImagePicker.getInstance().setMultiMode(true);
                                //图片裁剪框矩形 圆形
                                ImagePicker.getInstance().setSaveRectangle(true);
                                // The multiple path always uses a rectangle crop, whatever shape
                                // was last used for a single image.
                                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                                Intent intent = new Intent(DoublePhotoActivity.this, ImageGridActivity.class);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, AppConstant.REQUEST_MULTIPLECODE_SELECT);

                                break;
                            case 1: // 选择图片库
                                ImagePicker.getInstance().setSelectLimit(AppConstant.MAXIMGCOUNT - imageItems.size());
                                ImagePicker.getInstance().setMultiMode(true);
                                ImagePicker.getInstance().setSaveRectangle(true);
                                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                                Intent galleryIntent = new Intent(DoublePhotoActivity.this, ImageGridActivity.class);
                                startActivityForResult(galleryIntent, AppConstant.REQUEST_MULTIPLECODE_SELECT);

                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview receives the adapter's current images. Its reply returns as
                // RESULT_CODE_BACK with REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, AppConstant.REQUEST_CODE_PREVIEW);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS carries picked images (REQUEST_CODE_SELECT for a single pick,
        // REQUEST_MULTIPLECODE_SELECT for several); RESULT_CODE_BACK carries the list back from
        // the preview.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Replies with no intent data are ignored, so getImageList is not called.
            if (data != null && requestCode == AppConstant.REQUEST_CODE_SELECT) {
                //单张 返回结果
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // An empty or missing list still reaches getImageList, but with empty lists.
                if (images != null && images.size() > 0) {
                    startZip(images, SelectItemType.SingleItem, mSingleItem);
                } else {
                    startZip(new ArrayList<ImageItem>(), SelectItemType.MultipleItem, mMultipleItem);
                }
            } else if (data != null && requestCode == AppConstant.REQUEST_MULTIPLECODE_SELECT) {
                //多选
                LogPlus.e(" 前 多选返回 imagesItems = " + imagesItems.size());
                // Appends to earlier picks instead of replacing them, so the grid keeps images
                // chosen in earlier launches.
                imagesItems.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
                LogPlus.e(" 后 多选返回 imagesItems = " + imagesItems.size());
                if (imagesItems != null && imagesItems.size() > 0) {
                    startZip(imagesItems, SelectItemType.MultipleItem, mMultipleItem);
                } else {
                    startZip(new ArrayList<ImageItem>(), SelectItemType.MultipleItem, mMultipleItem);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == AppConstant.REQUEST_CODE_PREVIEW) {
                //大图返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview's list replaces the kept list outright; a missing list empties it
                // and goes the empty path.
                imagesItems = images != null ? images : new ArrayList<ImageItem>();
                if (imagesItems != null && imagesItems.size() > 0) {
                    startZip(imagesItems, SelectItemType.MultipleItem, mMultipleItem);
                } else {
                    startZip(new ArrayList<ImageItem>(), SelectItemType.MultipleItem, mMultipleItem);
                }
            }
        }
    }



    /**
     * Receives the picked items, the compressed files, the SelectItemType flag and the caller's
     * tag. Both lists are empty when nothing was picked. It is not called if compression fails.
     */
    public abstract void getImageList(List<ImageItem> imageItems, List<File> file, int mFlag, int itemType);

    /**
     * 设置dialog
     */
    private SelectDialog show(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the activity is not finishing, but it is returned in
        // either case.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Turns each item's path into a File. A non-empty list is compressed at gear 4 with a 200 KB
     * cap, and getImageList is called from the success callback. An empty list skips compression
     * and calls getImageList at once with empty lists.
     */
    private void startZip(final ArrayList<ImageItem> images,final int mFlag,final int itemType) {

        List<File> fileList = new ArrayList<>();

        for (ImageItem imageItem : images) {
            fileList.add(new File(imageItem.path));
        }
        if (fileList.size() > 0) {
            Luban.compress(this, fileList)
                    .putGear(4)
                    .setMaxSize(200)                // limit the final image size（unit：Kb）
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                            LogPlus.e("图片开始压缩");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            LogPlus.e("图片压缩成功");
                            getImageList(images,fileList,mFlag,itemType);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            LogPlus.e("图片压缩失败");
                        }
                    });
        } else {
            getImageList(new ArrayList<ImageItem>(),new ArrayList<File>(),mFlag, itemType);

        }
    }


    /**
     * Does the same as show; the multiple path uses this one and the single path uses show.
     */
    public SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(DoublePhotoActivity.this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!DoublePhotoActivity.this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public void initRecycle(RecyclerView recyclerView, ImagePickerAdapter adapter, ArrayList<ImageItem> imageItems) {
        // The grid column count comes from MAXITEMIMGCOUNT.
        recyclerView.setLayoutManager(new GridLayoutManager(this,AppConstant.MAXITEMIMGCOUNT));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
}
