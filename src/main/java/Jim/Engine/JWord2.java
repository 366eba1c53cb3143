/*
 * A paged text box: Init() stores the text and options and calls set(), which fits a grid of
 * fixed-size character cells into the box. It pads each line break with full-width spaces so every
 * page is an equal slice of the string, then counts pages, and lays out again, narrower, when a
 * scroll bar is needed. draw() is called each frame; by scrollType it turns pages on a timer,
 * types one character at a time, or places a scroll-bar thumb for pages turned with next()/prev().
 * Then drawPage() renders the current page. playOk reports that the timed playback is finished,
 * and update means a redraw is pending.
 */
package Jim.Engine;

import javax.microedition.lcdui.Graphics;

public class JWord2 {
    public String word;             //字串
    public int    BKColor;
    public int    CountTime;

    public int    index;         //現在在哪一個分頁
    public int FontColor;         //字顏色
    public int    FontSize;         //字體大小
    public int    height;           //字串高
    public boolean end;             //翻到最尾頁了
    public int    pageIndex;        //現在分頁
    public int    maxWordIndex;     //最多可以翻幾頁
    public int    PosX;             //座標
    public int    PosY;
    public int    delayTime;        //播放延遲
    public int wordIndex;         //播放字串index

    public int    maxWordLength;    //每頁最大字數
    public int row;               //每行字數
    public int column;            //行數
    public boolean mask;            //true:文字外框
    public int scrollPosX;        //捲軸框x
    public int scrollPosY;
    public int scrollHeight;      //捲軸高
    public int scrollWidth;
    public int scrollStep;        //捲動一次要高多少
    public int scrollType;        //0:自動捲動,1:一個字一個字跑,2:跳頁功能要拉捲軸
    public int space;
    public int totalWordLength;   //總字數,換行處以\u3000全型空白字元補滿該行
    public boolean delFirstChar;  //true:播放時第一個字串不輸出此字串首字元
    public boolean update;        //是否需要重繪
    public int width;
    public boolean playOk;        //字串播放完成
    public boolean loop;
    public int ScrollBarColor,ScrollBoxColor;  //若有捲動bar的顏色
    public int scrollBoxWidth=5;  //若有捲動bar的寬
    public int scrollBoxHeight=5; //若有捲動bar的h

    public static final byte SCROLL_NULL  = -1;
    public static final byte SCROLL_ANM   = 0; //自動捲動功能
    public static final byte SCROLL_SAY   = 1; //一個字一個字跑
    public static final byte SCROLL_LEFT  = 2; //捲軸在左
    public static final byte SCROLL_RIGHT = 3; //捲軸在右

    public JWord2() {
        this.scrollBoxHeight = 5;
        this.delayTime = 100;
    }
    //文字,x,y,w,h,字型大小,是否顯示邊框，捲軸模式,第一個字串不輸出
    public void Init(String text,int x,int y,int w,int h,int f,boolean m,int type,boolean delFirst){
            // -1000 means center the box on the game screen on that axis.
            if(x == -1000)
                x = (JCore.GameScreenWidth-w)/2;
            if(y == -1000)
                y = (JCore.GameScreenHeight-h)/2;
            // The position, text and delFirstChar must be set before set() runs, because set()
            // reads them to place the scroll bar and pad the text.
            setPos(x, y);
            CountTime = 0;
            delFirstChar = delFirst;
            update = true;
            index = 0;
            column = -1;
            row = -1;
            word = text;
            delayTime = 0;
            wordIndex = 0;
            playOk = false;
            loop = false;
            totalWordLength = word.length();
            mask = m;
            scrollType = type;
            // The size gains 3 pixels with an outline and 1 without. The result is the cell pitch
            // that set() uses.
            if(m){
                f+=3;
            }else{
                f+=1;
            }
            set(w,h,f);
            pageIndex = 0;
            BKColor     = 0xff5000;
            FontColor   = 0xffffff;
            ScrollBarColor = 0x524d50;
            ScrollBoxColor = 0xffff00;
    }

    public void prev(){
        update = true;
        index--;
        if(index < 0)
            index = 0;
    }

    //使總字數與畫面對一起,換行處以全型空白字元補滿該行
    public void checkTotalWordLength(){
        int count = 0;
        String temp = "";
        boolean start = true;
        for(int i=0;i<totalWordLength;i++){
            char ch = word.charAt(i);
            if(delFirstChar && i==0){

            }else{
                if(ch == '\n'){
                    int space = row-(count%row);
                    for(int j=0;j<space;j++)
                        temp+=(char)0x3000;
                    count+=space;
                }else{
                    temp+=ch;
                    count++;
                }
            }
        }
        word = temp;
        totalWordLength = word.length();
    }

    /**
     * Accumulates JCore.FpsTime and is true once delay is reached, resetting to 0. All timed modes
     * in draw() share this one counter.
     */
    public boolean delayCount(long delay){
        if((CountTime += JCore.FpsTime) >= delay) {
            CountTime = 0;
            return true;
        }else
            return false;
    }

    public boolean draw(Graphics g,boolean back,boolean always_update){
        int tempScrollPosY = 0;
        // Returns false only when nothing is pending and no redraw is forced; otherwise it returns
        // playOk. Since update is cleared at the end, later calls do nothing unless always_update
        // is passed or next, prev, reset or setUpdate set update again.
        if(!always_update && !update)
            return false;

        if(back){
            g.setColor(BKColor);
            JTool.fillRect(g, PosX, PosY, width, height);
            JTool.drawRect(g, PosX, PosY, width-1, height-1);
        }
        if(scrollType >= SCROLL_LEFT){
            // For a height of 60 and 4 pages, the step is 20. The thumb sits at the top on page 0,
            // at +15 on page 1 and +35 on page 2, and at PosY+55 on the last page.
            if(maxWordIndex > 1){
                if(index == maxWordIndex -1){
                    tempScrollPosY = PosY+scrollHeight-scrollBoxHeight;  //最下一頁
                }else{
                    if(index>=1){
                        tempScrollPosY = scrollPosY+index*scrollStep-scrollBoxHeight;
                    }else{
                        tempScrollPosY = scrollPosY; //最上一頁
                    }
                }
                g.setColor(ScrollBarColor);
                JTool.fillRect(g, scrollPosX, scrollPosY, scrollBoxWidth, scrollHeight);
                g.setColor(ScrollBoxColor);
                JTool.fillRect(g, scrollPosX,
                    tempScrollPosY,
                    scrollBoxWidth, scrollBoxHeight);
            }
        }else if(scrollType == SCROLL_ANM){
            // A single page only waits 1000 before reporting done. Several pages turn every 500
            // and then either wrap, if looping, or hold on the last page.
            if(maxWordIndex <= 1){
                if(delayCount(1000))
                    playOk = true;
            }else{
                if(delayCount(500)){
                    index++;
                    if(index >= maxWordIndex) {
                        if(loop)
                            index = 0;
                        else{
                            index = maxWordIndex-1;
                            playOk = true;
                        }
                    }
                }
            }
        }else if(scrollType == SCROLL_SAY){
            if(playOk){
                if(loop){
                    if(delayCount(2000)){
                        playOk = false;
                        wordIndex=0;
                    }
                }
            }else{
                if(delayCount(100)){
                    // Adds one character every 100. After passing the end, it marks done and keeps
                    // wordIndex on the last character; with looping, it restarts after 2000.
                    if(wordIndex++ >= totalWordLength){
                        playOk = true;
                        wordIndex=totalWordLength-1;
                    }
                }
            }
        }

        drawPage(g,index,mask);
        update = false;
        return playOk;
    }

    //繪圖一頁
    public void drawPage(Graphics g,int n,boolean mask){
        char ch='0';
        if(scrollType==SCROLL_SAY){
            // The page holding wordIndex is drawn from its first character up to wordIndex. With
            // 20 characters a page and wordIndex 25, characters 20 to 25 are drawn.
            int index = wordIndex/maxWordLength;
            int nowIndex = wordIndex%maxWordLength+1;
            int startIndex = index*maxWordLength;
            for(int i=0;i<nowIndex;i++){
                if(i+startIndex >= totalWordLength)
                    break;
                ch = word.charAt(i + startIndex);
                // Cell i sits in column i%row and line i/row, each FontSize pixels apart, shifted
                // right by space so the grid is centered.
                JTool.drawString(g,String.valueOf(ch), PosX+space+(i%row)*FontSize, PosY+(i/row)*FontSize);
            }
        }else{
            for(int i=0;i<maxWordLength;i++){
                if(n*maxWordLength+i >= word.length())
                    return;
                ch = word.charAt(this.index*maxWordLength+i);
                // An outlined page passes fixed black and white colors; otherwise FontColor is
                // used for both.
                if(mask){
                    JTool.drawString(g,String.valueOf(ch),
                        PosX+space+(i%row)*FontSize,
                        PosY+(i/row)*FontSize,0x000000,0xffffff,(byte)0);
                }else{
                    JTool.drawString(g,String.valueOf(ch),
                    PosX+space+(i%row)*FontSize,
                    PosY+(i/row)*FontSize,FontColor,FontColor,(byte)-1);
                }
            }
        }
    }

    /**
     * Moving past the last page wraps to page 0 and sets end, which stays set until the next call
     * to next().
     */
    public void next(){
        end = false;
        update = true;
        index++;
        if(index >= maxWordIndex){
            end = true;
            index = 0;
        }
    }

    public void reset(){
        update = true;
        wordIndex = 0;
        playOk = false;
    }
    //以pixel為單位
    public void set(int w,int h,int size){
        String text = word;
        width = w;
        column = h/size;
        if(column==0)
            column=1;
        row   = width/size;
        if(row==0)
            row=1;
        maxWordLength = column * row;
        space = (w - row*size)/2; //字均分全域
        FontSize = size;
        checkTotalWordLength();
        maxWordIndex = totalWordLength/maxWordLength;
        if(totalWordLength%maxWordLength>0)
            maxWordIndex++;
        if(maxWordIndex>1){
            maxWordIndex=0;
            // Several pages need a scroll bar, so the text area narrows by its width, which can
            // lower the number of characters per line.
            width-=scrollBoxWidth;
            column = h/size;
            if(column==0)
                column=1;
            row   = width/size;
            if(row==0)
                row=1;
            maxWordLength = column * row;
            space = (w - row*size)/2; //字均分全域
            FontSize = size;
            // The text is laid out again from the start, not from the first layout.
            word = text;
            totalWordLength = word.length();
            checkTotalWordLength();
            maxWordIndex = totalWordLength/maxWordLength;
            if(totalWordLength%maxWordLength>0)
                maxWordIndex++;
        }
        height = h;
        // A left bar takes the box's original x and pushes the text right; otherwise the bar sits
        // just past the text width.
        if(scrollType==SCROLL_LEFT){
            scrollPosX = PosX;
            PosX+=(scrollBoxWidth);
        }else{
            scrollPosX = PosX+width;
        }
        scrollPosY = PosY;
        scrollHeight = h;
        // Dividing by pages-1 makes the last page's step reach the bottom. An empty text has 0
        // pages and uses the full height.
        if(maxWordIndex>=2){
            scrollStep = scrollHeight/(maxWordIndex-1);
        }else if(maxWordIndex>0){
            scrollStep = scrollHeight/(maxWordIndex);
        }else{
            scrollStep = scrollHeight; //空字串沒有分頁
        }
    }

    public void setColor(int bc,int fc,int sbarc,int sboxc){
        BKColor         = bc;
        FontColor       = fc;
        ScrollBarColor  = sbarc;
        ScrollBoxColor  = sboxc;
    }

    public void setFrameDelay(int time){
        // Restarts the shared delay counter, so the next timed step begins from zero.
        this.CountTime = 0;
        delayTime = time;
    }

    public void setLoop(boolean b){
        loop = b;
    }

    public void setPos(int x,int y){
        PosX = x;
        PosY = y;
    }

    public void setUpdate(boolean b){
        update = b;
    }
}
