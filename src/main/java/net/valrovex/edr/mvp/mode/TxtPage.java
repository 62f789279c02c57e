package net.valrovex.edr.mvp.mode;

import java.util.List;

//章节内容分页数据
public class TxtPage {
    //每一页的内容
    public List<String> lines;
    //当前页码
    public int position;
    //当前页的标题
    public String title;
    //标题行数
    public int titleLines;
}
