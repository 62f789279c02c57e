package net.valrovex.edr.weight;

/*
 * 对应一个小球
 * */
public class Ball {
    /**
     * Plain mutable holder whose fields are read and written directly.
     */
    public float x;       //小球x坐标
    public float y;       //小球y坐标
    public float vx;      //小球水平方向移动速度(方向和快慢)
    public float ax;      //小球水平方向加速度(方向和增减快慢)
    public float vy;      //小球竖直方向移动速度
    public float ay;      //小球竖直方向加速度
    public float r;       //小球大小
    public int color;     //小球颜色
}
