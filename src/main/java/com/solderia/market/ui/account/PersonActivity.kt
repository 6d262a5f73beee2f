/*
 * Shows the signed-in user's profile and lets them change birthday, nickname, sex and avatar, and
 * bind WeChat. initView wires each row to a dialog and calls requestData, which fetches the user
 * and fills the rows. Each editor passes only its own fields to changeUser and updates its label
 * straight away. The avatar path is a chain of results: a permission check, then the gallery or
 * camera, then cropPhoto into a fixed file, then setImageToView encodes and uploads that file,
 * with imageUri and imagePath carrying state between the steps. WeChat binding sends an auth
 * request, waits for a WxEvent on the main thread, and then sends the returned code to bindWechat.
 */
package com.solderia.market.ui.account

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.widget.EditText

import androidx.core.content.FileProvider

import com.solderia.market.App
import com.solderia.market.R
import com.solderia.market.constant.SPState
import com.solderia.market.databinding.ActivityPersonalBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.UserModel
import com.solderia.market.event.WxEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.util.ImageTool
import com.solderia.market.util.JavaUtils
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.EventBusInterface
import com.lanrifen.base.widget.dialog.StyledDialog
import com.lanrifen.base.widget.dialog.interfaces.MyDialogListener
import com.lanrifen.base.widget.dialog.interfaces.MyItemDialogListener
import com.lanrifen.base.widget.picker.picker.DatePicker
import com.lanrifen.base.widget.toast.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@MLinkRouter(keys = ["person"])
class PersonActivity : BaseActivity<ActivityPersonalBinding>(),EventBusInterface {

    override fun getLayoutId(): Int {
        return R.layout.activity_personal
    }

    /**
     * The image to crop. openCamera sets it first, and handleImageOnKitKat or
     * handleImageBeforeKitKat then overwrite it from the result before cropPhoto reads it as the
     * crop source.
     */
    private var imageUri: Uri? = null
    /**
     * Set by cropPhoto to the path of the crop output file, and read when the REQ_CODE_CROP result
     * comes back so that exact file gets uploaded.
     */
    var imagePath: String? = null
    /**
     * These request codes are how onActivityResult tells camera, gallery and crop results apart;
     * they must stay distinct from each other and from 100.
     */
    private val REQ_CODE_TAKE_PHOTO = 1000
    private val REQ_CODE_GALLERY = 1001
    private val REQ_CODE_CROP = 1002
    /**
     * Holds the last user returned by requestData.
     */
    var model: UserModel? = null
    var weixin: String? = null

    override fun initView() {
        binding.ivBack.setOnClickListener{v-> finish() }
        binding.llHead.setOnClickListener { v -> showHeadDialog() }
        binding.llNickname.setOnClickListener { v -> showNickNameDialog() }
        binding.llSex.setOnClickListener { v -> showSexDialog() }
        binding.llWeixin.setOnClickListener { v -> showBindWX() }
        // Starts disabled so the WeChat row cannot be tapped until requestData sees that no openid
        // is bound.
        binding.llWeixin.setEnabled(false)
        binding.llBirthday.setOnClickListener { v -> showBirthDayDialog() }
        binding.llPhone.setOnClickListener { v -> JumpUtils.bindPhone(this) }
        requestData()
    }

    fun showBirthDayDialog() {
        val picker = DatePicker(this);
        picker.setCanLoop(true);//开启循环滚动
        picker.setWheelModeEnable(true);//开启3D效果
        picker.setTopPadding(15);
        // Limits picks to dates from 1950-01-01 through 2019-12-31.
        picker.setRangeStart(1950, 1, 1);//开始日期
        picker.setRangeEnd(2019, 12, 31);//结束日期
        picker.setWeightEnable(true);//设置分割线上下一行的权重，开启分割线权重才有效
        picker.setLineColor(0xFF000000.toInt());//线颜色
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener{
            override fun onDatePicked(year: String, month: String, day: String) {
                // changeUser takes day, month, year in that order, so picking 1990, 5, 12 sends
                // birthday from the day string "12", birthmonth from the month string and
                // birthyear "1990". The other three fields are sent as null.
                binding.tvBirthday.setText("${year}-${month}-$day")
                changeUser(day,month,year,null,null,null)
            }
        });
        picker.setOnWheelListener(object : DatePicker.OnWheelListener{
            // Each wheel handler rebuilds the title from the moved wheel's new value and the other
            // two current selections, so the title always shows the date that would be picked.
            override fun onYearWheeled(index: Int, year: String) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            override fun onMonthWheeled(index: Int, month: String) {
                picker.setTitleText(picker.getSelectedYear().toString() + "-" + month + "-" + picker.getSelectedDay());
            }

            override fun onDayWheeled(index: Int, day: String) {
                picker.setTitleText(picker.getSelectedYear().toString() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        })
        picker.show();
    }
    fun showNickNameDialog(){
       // The input is prefilled with the nickname label's current text.
       StyledDialog.buildNormalInput("昵称","请输入昵称",null,binding.tvNickname.text.toString(),
               null,object: MyDialogListener() {

        override fun onFirst() {

        }

        override fun onSecond() {

        }

        // Empty input is refused with a toast by returning false.
        override fun onInputValid(input1: CharSequence, input2: CharSequence,
                                  editText1: EditText, editText2: EditText): Boolean {
            if (isEmpty(input1)) {
                showToast("昵称不能为空")
                return false
            }
            return true
        }

        override fun onGetInput(input1: CharSequence, input2: CharSequence) {
            super.onGetInput(input1, input2)
            // Only the nickname field is sent. The label shows the new name before the server
            // answers; if the server refuses it, changeUser re-reads the profile and the label is
            // restored.
            changeUser(null,null,null,null,null,input1.toString())
            binding.tvNickname.setText(input1)
        }
    }).setBtnText("确认", "取消").setActivity(this@PersonActivity).setInput2HideAsPassword(false)
               .setCancelable(true, true).show();
    }

    //sex
    fun showSexDialog() {
        val arrayList: MutableList<String> = ArrayList<String>()
        arrayList.add("男")
        arrayList.add("女")
        StyledDialog.buildBottomItemDialog(arrayList,"取消",object:MyItemDialogListener(){
            override fun onItemClick(text: CharSequence, position: Int) {
                // Position 0 sends gender "1" and any other position sends "2". This matches
                // requestData, which shows gender 1 as 男 and 2 as 女.
                if (position == 0) {
                    changeUser(null,null,null,"1",null,null)
                    binding.tvSex.setText("男")
                } else {
                    changeUser(null,null,null,"2",null,null)
                    binding.tvSex.setText("女")
                }
            }

            override fun onBottomBtnClick() {

            }
        }).setActivity(this@PersonActivity).show()
    }

    fun showBindWX() {
        val arrayList: MutableList<String> = ArrayList<String>()
        arrayList.add("绑定微信")
        StyledDialog.buildBottomItemDialog(arrayList,"取消",object:MyItemDialogListener(){
            override fun onItemClick(text: CharSequence, position: Int) {
                // Stops with a toast before any request if the WeChat client is not installed.
                if (!JavaUtils.isWeixinAvilible(this@PersonActivity)) {
                    ToastUtils.getInstance().showToast("您还未安装微信客户端")
                    return
                }
                // This progress dialog is dismissed in wechatEvent once the auth result arrives.
                showProgressDialog("正在登录...");
                val req = SendAuth.Req();
                // Asks WeChat for user-info authorization. The state string is returned with the
                // response.
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                App.mWxApi?.sendReq(req);
            }

            override fun onBottomBtnClick() {

            }
        }).setActivity(this@PersonActivity).show()
    }

    fun showHeadDialog() {
        val arrayList: MutableList<String> = ArrayList<String>()
        arrayList.add("相册")
        arrayList.add("相机")
        StyledDialog.buildBottomItemDialog(arrayList,"取消",object:MyItemDialogListener(){
            override fun onItemClick(text: CharSequence, position: Int) {
                // Write-storage permission is requested before either source opens. Once granted,
                // position 0 opens the gallery and any other position opens the camera.
                AndPermission.with(this@PersonActivity)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .onGranted(Action {
                        if (position == 0) {
                            openGallery()
                        } else {
                            openCamera()
                        }
                    }).onDenied(Action {
                        showToast("请打开读写权限")
                    }).start();
            }

            override fun onBottomBtnClick() {

            }
        }).setActivity(this@PersonActivity).show()

    }

    /**
     * Fills every row from the server. The progress dialog is dismissed on success, on failure and
     * in onFinish, so each ending path closes it.
     */
    fun requestData() {
        showProgressDialog("")
        //http request!
        HttpApi().getUser(object :BaseResponseHandler<BaseData<UserModel>>(){
            override fun success(model: BaseData<UserModel>?) {
                dismissDialog()
                // A null response leaves the rows and model unchanged.
                if(model!=null){
                    this@PersonActivity.model = model.data
                    dismissDialog()

                    val user = model.data
                    user?.let {
                        binding.tvNickname.setText(it.nickname)
                        binding.tvPhone.setText(it.mobile)
                        // Gender 1 shows 男, 2 shows 女, and any other value shows 未知.
                        binding.tvSex.setText( if(it.gender==1)"男" else if(it.gender==2)"女" else "未知")
                        binding.tvBirthday.setText("${it.birthyear}-${it.birthmonth}-${it.birthday}")
                        // An empty openid means WeChat is not bound, and only then is the row
                        // enabled so showBindWX can be reached.
                        if(isEmpty(it.openid)){
                            binding.tvWeixin.setText("未绑定")
                            binding.llWeixin.setEnabled(true)
                        }else{
                            binding.tvWeixin.setText("已绑定")
                            binding.llWeixin.setEnabled(false)
                        }
                        // The avatar view is filled through ImageTool.loadHead using the user's
                        // avatar value.
                        ImageTool.loadHead(it.avatar,binding.ivHead)
                    }


                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                dismissDialog()

            }

            override fun onFinish() {
                dismissDialog()
            }

        })


    }

    /**
     * Callers fill only the fields they change and pass null for the rest: the sex dialog sends
     * gender only, and the birthday picker sends day, month and year.
     */
    fun changeUser(birthday: String?,
                   birthmonth: String?,
                   birthyear: String?,
                   gender: String?,
                   mobile: String?,
                   nickename: String?) {
        // The progress dialog closes only in onFinish. A refusal toasts the server's msg and reads
        // the rows again, putting back what the server kept; a failure toasts its error.
        showProgressDialog(null)
        //http request!
        HttpApi().changeUser(birthday,birthmonth,birthyear,gender,mobile,nickename,
            object :BaseResponseHandler<BaseData<Any>>(){
                override fun success(model: BaseData<Any>?) {
                    if(model!=null){
                        // Only code 200 counts as accepted; any other code is treated as a
                        // refusal.
                        if(model.code==200){
                            showToast("修改成功")
                        }else{
                            showToast(model.msg)
                            requestData()
                        }
                    }


                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }

                override fun onFinish() {
                    dismissDialog()
                }

        })

    }

    @SuppressLint("WrongConstant")
    internal fun openCamera() {
        // The capture target is a fixed image.jpg in the external storage root. From Android N it
        // is shared as a content Uri through the FileProvider authority packageName +
        // ".fileProvider"; older versions use a plain file Uri.
        val photo = File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mContext, packageName + ".fileProvider", photo);
        } else {
            imageUri = Uri.fromFile(photo);
        }
        val intent = Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The result returns to onActivityResult under REQ_CODE_TAKE_PHOTO.
        intent.action = "android.media.action.IMAGE_CAPTURE";
        this.startActivityForResult(intent, REQ_CODE_TAKE_PHOTO);
    }

    fun openGallery() {
        // The picked image's content Uri comes back as the result Intent's data.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, REQ_CODE_GALLERY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request code 100, result code 802 asks for read and write storage and then opens the
        // gallery, and 803 does the same and then opens the camera. Other result codes do nothing
        // here.
        if (requestCode == 100) {
            when (resultCode) {
                802 -> {
                    AndPermission.with(this)
                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(Action {
                            openGallery()
                        })
                        .onDenied(Action {
                            ToastUtils.getInstance().showToast("请赋予相关权限后重试")
                        })
                        .start()
                }
                803 ->
                    AndPermission.with(this)
                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(Action {
                            openCamera()
                        })
                        .onDenied(Action {
                            ToastUtils.getInstance().showToast("请赋予相关权限后重试")
                        })
                        .start()
                else -> {
                }
            }
        }
        // Past this point, only RESULT_OK results are handled; a cancelled camera, gallery or crop
        // stops the chain.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_TAKE_PHOTO) {
                // A camera result without an Intent is dropped before anything reads its extras.
                if (data == null) {
                    return
                }
                // From KitKat the camera result is read as the bitmap in its "data" extra; before
                // KitKat it is read from the Intent's Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    handleImageOnKitKat(data)
                } else {
                    handleImageBeforeKitKat(data)
                }
            } else if (requestCode == REQ_CODE_GALLERY) {
                // A null Intent is replaced by an empty one, so imageUri becomes null before
                // cropping.
                handleImageBeforeKitKat(data ?: Intent())
            } else if (requestCode == REQ_CODE_CROP) {
                // The crop wrote its output to the file whose path cropPhoto stored in imagePath.
                setImageToView(imagePath)
            }
        }
    }

    /**
     * Returns silently if the path is empty or the file does not exist. Otherwise it decodes the
     * file, encodes it as base64 JPEG and uploads it. On code 200 the avatar view loads the url
     * from the returned user; otherwise the server's msg is toasted.
     */
    protected fun setImageToView(imagePath: String?) {
        if (this.isEmpty(imagePath)) {
            return
        }
        if (!File(imagePath).exists()) {
            return
        }
        val photo = BitmapFactory.decodeFile(imagePath)
        var encoded = bitmapToBase64(photo)
        // The prefix turns the base64 text into a data URI whose JPEG type matches the format
        // bitmapToBase64 compresses to.
        encoded = "data:image/jpeg;base64,$encoded"
        // This dialog is dismissed only in onFinish.
        showProgressDialog("正在上传头像...")
        HttpApi().uploadHead(encoded,object:BaseResponseHandler<BaseData<UserModel>>(){
            override fun success(model: BaseData<UserModel>?) {
                if(model!=null){
                    if(model.code==200){
                        showToast("修改头像成功")
                        val data = model.data
                        ImageTool.loadHead(data?.url,binding.ivHead)
                    }else{
                        showToast(model.msg)
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

            override fun onFinish() {
                dismissDialog()
            }

        })
    }

    /**
     * Android 4.4之后的处理方法
     */
    fun handleImageOnKitKat(data: Intent) {
        val bundle = data.extras
        // The extras must hold a Bitmap under "data"; without it, the !! or the cast throws.
        val bitmap = bundle!!.get("data") as Bitmap
        // insertImage stores the bitmap in MediaStore and returns its Uri as a string, which
        // becomes the crop source.
        imageUri = Uri.parse(MediaStore.Images.Media
            .insertImage(getContentResolver(), bitmap, null, null))
        cropPhoto()
    }

    /**
     * Android 4.4之前的处理方法
     */
    private fun handleImageBeforeKitKat(data: Intent) {
        imageUri = data.getData()
        cropPhoto()
    }

    @SuppressLint("WrongConstant")
    private fun cropPhoto() {
        // The crop output goes to a fixed small.jpg in the external storage root, and imagePath
        // keeps that file's path for the REQ_CODE_CROP result.
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val parse = Uri.parse("file:///" + externalStorageDirectory.path + "/small.jpg")
        imagePath = parse.path
        val intent = Intent("com.android.camera.action.CROP")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.setDataAndType(imageUri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)// 黑边
        // With return-data false, the cropped image is written to the EXTRA_OUTPUT Uri and not
        // returned inside the result Intent.
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, parse)
        // A 1:1 aspect ratio with a 300 by 300 output gives a square avatar.
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 300)
        intent.putExtra("outputY", 300)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true) // no face detection
        startActivityForResult(intent, REQ_CODE_CROP)
    }

    /**
     * Compresses to JPEG at quality 100 and Base64-encodes the bytes with Base64.DEFAULT, which
     * inserts line breaks. Returns null for a null bitmap or when an IOException is caught.
     */
    fun bitmapToBase64(bitmap: Bitmap?): String? {

        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

                baos.flush()
                baos.close()
                val bitmapBytes = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (baos != null) {
                try {
                    baos.flush()
                    baos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return result
    }

    private fun getImagePath(uri: Uri?, selection: String?): String? {
        var path: String? = null
        // 通过Uri和selection来获取真实的图片路径
        val cursor = getContentResolver().query(uri!!, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }

    /**
     * Delivered on the main thread. It closes the progress dialog opened in showBindWX, then
     * passes the auth code on success or toasts the event's msg on failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatEvent(event: WxEvent) {
        dismissDialog()
        if (event.isSuccess) {
            bindWechat(event.code)
        } else {
            showToast(event.msg)

        }
    }

    /**
     * Sends the WeChat auth code so the server can bind it to the current user.
     */
    fun bindWechat(code: String) {
        HttpApi().bindWechat(code,object:BaseResponseHandler<BaseData<UserModel>>(){
            override fun success(model: BaseData<UserModel>?) {
                if(model!=null&&model.code==200){
                    showToast("绑定微信成功");
                    // On success the returned user replaces the stored one in SPState, and the
                    // rows are read again so the WeChat row shows the binding.
                    SPState.getInstance().user = model.data;
                    requestData()
                }else{
                    // A null response also reaches this branch, so msg is read with a safe call.
                    showToast(model?.msg)
                }
            }

        })

    }

}
