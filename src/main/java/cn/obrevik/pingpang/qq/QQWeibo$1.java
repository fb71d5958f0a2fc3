package cn.obrevik.pingpang.qq;
