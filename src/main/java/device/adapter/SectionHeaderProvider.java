/*
 * Binds group header rows, each showing a title and, only in edit mode, a checkbox whose image
 * follows the node's selection flag. The constructor registers the checkbox as a child click view,
 * so taps on it reach onChildClick.
 */
package device.adapter;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallafen.base.libbase.bean.node.RootNode;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.device.R;

/**
 * Provides the section header rows. Its getItemViewType() returns 0, which sets these rows apart from the entry
 * rows, which return 1.
 */
public class SectionHeaderProvider extends BaseNodeProvider {

    public SectionHeaderProvider(){
        // 勾选框响应点击
        addChildClickViewIds(R.id.check);
    }

    // 绑定分组头数据
    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode listItem) {
        RootNode e = (RootNode) listItem;
        // setGone hides the checkbox outside edit mode and shows it in edit mode. Both states must
        // be set because rows are recycled.
        baseViewHolder.setGone(R.id.check, !e.isEdit);
        baseViewHolder.setText(R.id.header, e.getTitle());
        baseViewHolder.setImageResource(R.id.check, e.isSelect ? R.mipmap.check_box_sel : R.mipmap.check_box);
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Only shows a toast with the adapter position; it leaves isSelect unchanged.
        ToastUtil.show(view.getContext(), "测试 c" + position);
    }

    // 布局资源
    @Override
    public int getLayoutId() {
        return R.layout.def_section_head;
    }

    // 条目类型
    @Override
    public int getItemViewType() {
        return 0;
    }
}
