package device.adapter;

import android.view.View;

import c3.b_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallafen.base.libbase.bean.node.RootNode;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.device.R;

import f3.a_2;

/**
 * Provides the section header rows. Its h() returns 0, which sets these rows apart from the entry
 * rows, which return 1.
 */
public class SectionHeaderProvider extends a_2 {

    public SectionHeaderProvider(){
        // 勾选框响应点击
        a(R.id.check);
    }

    // 绑定分组头数据
    @Override
    public void b(BaseViewHolder baseViewHolder, b_2 listItem) {
        // Assumes every item bound here is a RootNode. Any other type throws ClassCastException.
        RootNode e = (RootNode) listItem;
        // The checkbox shows only in edit mode.
        baseViewHolder.setGone(R.id.check, !e.isEdit);
        baseViewHolder.setText(R.id.header, e.getTitle());
        baseViewHolder.setImageResource(R.id.check, e.isSelect ? R.mipmap.check_box_sel : R.mipmap.check_box);
    }

    @Override
    public void k(BaseViewHolder helper, View view, b_2 data, int position) {
        ToastUtil.show(view.getContext(), "测试 c" + position);
    }

    // 布局资源
    @Override
    public int i() {
        return R.layout.def_section_head;
    }

    // 条目类型
    @Override
    public int h() {
        return 0;
    }
}
