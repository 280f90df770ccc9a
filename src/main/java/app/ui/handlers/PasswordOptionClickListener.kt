package app.ui.handlers

import android.view.View
import com.garnetix.app.android.highlighttodo.activity.ScreenPasswordSettingActivity

/**
 * 비밀번호를 설정할 때 1자리, 3자리, 6자리, 9자리 중 어디까지 할건지 선택했을 때
 * 그 상태를 뷰모델에 저장하기 위해 사용됨
 */
class PasswordOptionClickListener(
    activity: ScreenPasswordSettingActivity, code: Int
) : View.OnClickListener {
    private val activity: ScreenPasswordSettingActivity = activity
    private val code: Int = code

    override fun onClick(view: View?) {
        // Maps code to digit count: 0 to 1, 1 to 3, 2 to 6. Any other code, including negative
        // ones, selects 9.
        when (code) {
            0 -> activity.viewModel.addColor(1)
            1 -> activity.viewModel.addColor(3)
            2 -> activity.viewModel.addColor(6)
            else -> activity.viewModel.addColor(9)
        }
    }
}
