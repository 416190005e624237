/*
 * Shows the legal notice and privacy policy as an HTML page held in code, inside a WebView, with a
 * back button that closes the screen. Other screens open it through SeeLegalnotices, which starts
 * this activity with an explicit Intent. onCreate sets the layout and then calls assignViews.
 * assignViews looks up the views, routes the back button to onClick, sets the title and loads the
 * string from getStr into the WebView. Nothing is fetched over the network; the page text exists
 * only in the getStr literal.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.mivatro.IamBestDoctor.R;

/**
 * The activity is its own click listener, and only rl_back is registered in assignViews, so
 * onClick sees only back taps.
 */
public class L_Legalnotices extends BaseActivity implements View.OnClickListener {
    /**
     * These views come from the l_legalnotices layout and are filled in assignViews, so they stay
     * null until onCreate has set the content view.
     */
    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    /**
     * Despite its name, this WebView shows the HTML string from getStr, not a remote URL.
     */
    private WebView webviewLoadurl;

    // 声明初始化
    private void assignViews() {
        // findViewById returns null before setContentView, so assignViews must run after the
        // layout is set, as onCreate does.
        llBar = findViewById(R.id.ll_bar);
        rlBack = findViewById(R.id.rl_back);
        // Registering this activity as the listener sends back taps to onClick, where rl_back
        // calls finish.
        rlBack.setOnClickListener(this);
        rlTitle = findViewById(R.id.rl_title);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("法律声明");
        rlRight = findViewById(R.id.rl_right);
        webviewLoadurl = findViewById(R.id.webview_loadurl);
        webviewLoadurl.getSettings().setJavaScriptEnabled(true);
        // The WebChromeClient takes browser UI events such as titles and dialogs. The
        // WebViewClient keeps any link the page opens inside this WebView instead of handing it to
        // an outside browser.
        webviewLoadurl.setWebChromeClient(new WebChromeClient());
        webviewLoadurl.setWebViewClient(new WebViewClient());
        webviewLoadurl.getSettings().setDefaultTextEncodingName("UTF-8");
        // With a null base URL, relative links in the page have nothing to resolve against. Unlike
        // loadData, this call takes the markup as plain text, so the Chinese text needs no percent
        // or base64 encoding. The "UTF-8" argument matches the page's meta charset.
        webviewLoadurl.loadDataWithBaseURL(null,getStr(), "text/html", "UTF-8", null);
    }


    /**
     * 重写父类的onCreate 方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate to run before this activity does its own setup.
        super.onCreate(savedInstanceState);
        // 布置当前的activity界面
        setContentView(R.layout.l_legalnotices);
        // 声明初始化
        assignViews();
    }

    /**
     * 跳转到 法律声明界面
     * @param context
     */
    public static void SeeLegalnotices(Context context) {
        // No flags are added, so the context should be an Activity. Starting an activity from
        // another kind of context needs FLAG_ACTIVITY_NEW_TASK on Android.
        Intent LegalnoticesIntent = new Intent(context, L_Legalnotices.class);
        context.startActivity(LegalnoticesIntent);
    }
    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        // Any view id other than rl_back falls to default and does nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                // finish closes this screen and returns to whichever activity called
                // SeeLegalnotices.
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the whole HTML document as one literal. The style block sets every element to a 15px
     * line height and 0.80rem font, and h3 to 1.0rem, for the centered heading. Body paragraphs
     * are separated by </br> and indented with &nbsp; pairs. Quotes inside the text must stay
     * escaped as \" or the literal breaks.
     */
    private String getStr(){
        String html="<!DOCTYPE html>\n" +
                "<html>\n" +
                "\t<head>\n" +
                "\t\t<meta charset=\"UTF-8\">\n" +
                "\t\t<title></title>\n" +
                "\t\t\n" +
                "\t\t<style type=\"text/css\">\n" +
                "\t\t\t* {\n" +
                "\t\t\t\tline-height: 15px;\n" +
                "\t\t\t\tfont-size: 0.80rem;\n" +
                "\t\t\t}\n" +
                "\t\t\t\n" +
                "\t\t\th3 {\n" +
                "\t\t\t\tfont-size: 1.0rem;\n" +
                "\t\t\t}\n" +
                "\t\t</style>\n" +
                "\t</head>\n" +
                "\t<body>\n" +
                "\t\t<h3 style=\"text-align: center;\">医速到法律声明及隐私政策</h3>\n"+
                "\n" +
                "\t &nbsp; &nbsp;访问、浏览或使用医速到软件（包括“医速到”信息服务平台），以下统称“医速到”，表明您已阅读、理解并同意接受以下条款的约束，并遵守所有适用的法律和法规。您一旦使用医速到，则须秉着诚信的原则遵守以下条款。 </br>\n" +
                "\t &nbsp; &nbsp;一般原则 :</br>\n" +
                "\t &nbsp; &nbsp;  以下规则适用于所有医速到用户或浏览者，医速到可能随时修改这些条款。您应经常访问本页面以了解当前的条款，因为这些条款与您密切相关。这些条款的某些条文也可能被医速到软件中某些页面上或某些具体服务明确指定的法律通告或条款所取代，您应该了解这些内容，一旦接受本条款，即意味着您已经同时详细阅读并接受了这些被引用或取代的条款。</br> \n" +
                "\t &nbsp; &nbsp;权利说明  :</br>\n" +
                "\t &nbsp; &nbsp;示例网络集团及其关联公司对其发行的或与合作公司共同发行的包括但不限于医速到软件及相关产品或服务的全部内容，享有知识产权，受法律保护。如果相关内容未含权利声明，并不代表医速到对其不享有权利和不主张权利，您应根据法律、法规及诚信原则尊重权利人的合法权益并合法使用该内容。 \n" +
                "\t未经示例网络集团书面许可，任何单位及个人不得以任何方式或理由对上述软件、产品、服务、信息、文字的任何部分进行使用、复制、修改、抄录、传播或与其它产品捆绑使用、销售,或以超级链路连接或传送、存储于信息检索系统或者其他任何商业目的的使用，但对于非商业目的的、个人使用的下载或打印（未作修改，且须保留该内容中的版权说明或其他所有权的说明）除外。 \n" +
                "\t医速到软件中使用和显示的商标和标识（以下统称\"商标\"）是示例网络集团及其关联公司注册和未注册的有关商标，受法律保护，但注明属于其他方拥有的商标、标志、商号除外。医速到软件中所载的任何内容，未经示例网络集团书面许可，任何人不得以任何方式使用医速到名称及医速到软件的商标、标记。 \n" +
                "\t &nbsp; &nbsp;用户信息 :</br>\n" +
                "\t &nbsp; &nbsp;为医速到提供相应服务之必须，您以自愿填写的方式提供注册所需的姓名、性别、电话以及其他类似的个人信息，则表示您已经了解并接受您个人信息的用途，同意医速到为实现该特定目的使用您的个人信息。除此个人信息之外，其他任何您发送或提供给医速到的材料、信息或文本(以下统称信息)均将被视为非保密和非专有的。医速到对这些信息不承担任何义务。同时如果您提交时没有特别声明的，可视为同意医速到及其授权人可以因商业或非商业的目的复制、透露、分发、合并和以其他方式利用这些信息和所有数据、图像、声音、文本及其他内容。您可阅读下面的医速到隐私政策以了解更加详细的内容。 \n" +
                "\t</br>&nbsp; &nbsp;责任限制声明 </br>\n" +
                "\t &nbsp; &nbsp;不论在何种情况下，医速到对由于信息网络设备维护、信息网络连接故障、智能终端、通讯或其他系统的故障、电力故障、罢工、劳动争议、暴乱、起义、骚乱、火灾、洪水、风暴、爆炸、战争、政府行为、司法行政机关的命令、其他不可抗力或第三方的不作为而造成的不能服务或延迟服务不承担责任。 \n" +
                "\t无论在任何情况下（包括但不限于疏忽原因），由于使用医速到上的信息或由医速到软件链接的信息，或其他与医速到软件链接的网站信息，对您或他人所造成任何的损失或损害（包括直接、间接、特别或后果性的损失或损害，例如收入或利润之损失，智能终端系统之损坏或数据丢失等后果），均由使用者自行承担责任（包括但不限于疏忽责任）。 \n" +
                "\t医速到所载的信息，包括但不限于文本、图片、数据、观点、网页或链接，虽然力图准确和详尽，但医速到并不就其所包含的信息和内容的准确、完整、充分和可靠性做任何承诺。医速到表明不对这些信息和内容的错误或遗漏承担责任，也不对这些信息和内容作出任何明示或默示的、包括但不限于没有侵犯第三方权利、质量和没有智能终端病毒的保证。  \n" +
                "\t </br>&nbsp; &nbsp;第三方链接 :</br>\n" +
                "\t &nbsp; &nbsp;医速到可能保留有第三方网站或网址的链接，访问这些链接将由用户自己作出决定，医速到并不就这些链接上所提供的任何信息、数据、观点、图片、陈述或建议的准确性、完整性、充分性和可靠性提供承诺或保证。医速到没有审查过任何第三方网站，对这些网站及其内容不进行控制，也不负任何责任。如果您决定访问任何与本站链接的第三方网站，其可能带来的结果和风险全部由您自己承担。\n" +
                "\t适用法律和管辖权 </br>\n" +
                "\t &nbsp; &nbsp;通过访问医速到软件平台或使用医速到提供的服务, 即表示您同意该访问或服务受中华人民共和国法律的约束，且您同意受中华人民共和国法院的管辖。访问或接受服务过程中发生的争议应当协商解决，协商不成的，各方一致同意至示例网络集团住所所在地有管辖权的法院诉讼解决。 \n" +
                "\t </br>&nbsp; &nbsp;隐私政策: </br>\n" +
                "\t &nbsp; &nbsp;为向您提供更准确的个性化服务，在您使用医速到产品或服务的过程中，我们可能会以如下方式收集和使用您提供的个人信息，本声明解释了这些情况下的信息收集和使用情况。医速到非常重视对您的个人隐私保护，在您使用医速到的产品及服务前，请您仔细阅读以下声明。 </br>\n" +
                "\t &nbsp; &nbsp;我们收集以下信息 ： </br>\n" +
                "\t &nbsp; &nbsp;地理位置信息及目的地信息； </br>\n" +
                "\t &nbsp; &nbsp;个人联系方式；  </br>\n" +
                "\t &nbsp; &nbsp;对于医生类用户，我们会收集您的个人、医疗执业照信息，包括但不限于用户的姓名、医疗单位机构信息、医疗执业照信息、工牌信息，身份证信息等；  </br>\n" +
                "\t &nbsp; &nbsp;通过“医速到”App完成的医疗咨询服务信息；  </br>\n" +
                "\t &nbsp; &nbsp;其他根据具体服务的需要必要收集的信息。  </br>\n" +
                "\t &nbsp; &nbsp;作为用户，您可根据您的意愿决定是否提供上述信息，同时，您可以查看您提供给我们的个人信息及医疗咨询服务信息；如果您希望删除或更正您的个人信息，请联系我们的客服人员。  </br>\n" +
                "\t &nbsp; &nbsp;收集资料的方法 : </br>\n" +
                "\t &nbsp; &nbsp;医速到将会收集及储存您在旗下产品客户端输入的资料，或通过其他渠道向我们提供的信息。我们亦会从关联公司、商业伙伴及其他独立第三方资料来源，获取与您有关并合法收集的个人或非个人资料；  </br>\n" +
                "\t您在相关站点及其他供应商所作的隐私设定，可限制或阻止我们对有关资料的查阅；  </br>\n" +
                "\t若您提供个人资料予我们，即表示您接受，医速到将在所需期限内留存您的资料以履行有关用途，您的资料将在遵守适用相关法律及规定的情况下收集。  </br>\n" +
                "\t &nbsp; &nbsp;收集个人资料可作以下用途：  </br>\n" +
                "\t &nbsp; &nbsp;提供医速到产品中所包含的相关服务；  </br>\n" +
                "\t &nbsp; &nbsp;示例网络集团旗下网站及APP管理；  </br>\n" +
                "\t &nbsp; &nbsp;用户身份验证、客户服务、安全防范、诈骗监测、存档和备份用途，确保我们向您提供的产品和服务的安全性；如果我们监测到您使用我们的服务用于欺诈或非法目的，我们将会相应采取措施停止服务；  </br>\n" +
                "\t &nbsp; &nbsp;向您推送最新的市场信息及优惠方案；  </br>\n" +
                "\t &nbsp; &nbsp;设计全新或改善目前所提供的产品及服务；  </br>\n" +
                "\t &nbsp; &nbsp;服务内容个性化更新； </br>\n" +
                "\t &nbsp; &nbsp;协助执行法例、警方或其他政府或监管机构调查，以及遵守适用法律及规例所施行的规定，或其他向政府或监管机构承诺之义务；  </br>\n" +
                "\t &nbsp; &nbsp;在收集之时所通知的其他用途；及与上述任何项目直接有关的其他用途。  </br>\n" +
                "\t &nbsp; &nbsp;可能向您发送的信息  </br>\n" +
                "\t &nbsp; &nbsp;为保证服务完成所必须的验证码；  </br>\n" +
                "\t &nbsp; &nbsp;使用产品或服务时所必要的推送通知；  </br>\n" +
                "\t &nbsp; &nbsp;当前服务费用优惠及减免信息；  </br>\n" +
                "\t &nbsp; &nbsp;关于医速到产品或服务的新闻、特别优惠及促销活动消息。  </br>\n" +
                "\t &nbsp; &nbsp;信息安全及隐私保护措施  </br>\n" +
                "\t\n" +
                "\t &nbsp; &nbsp;示例网络集团及其关联公司采用严格的安全制度来确保我们收集的信息不丢失，不被滥用和变造；  </br>\n" +
                "\t &nbsp; &nbsp;我们使用行业通行的安全技术和程序，来保护您的个人信息不被未经授权的访问、使用或泄露；  </br>\n" +
                "\t &nbsp; &nbsp;为更好地提供服务升级产品，我们可能会将我们获得的数据提供给第三方用于分析统计。在提供服务的过程中，我们也会使用第三方的产品或服务。以上第三方企业或个人，只有在必须的情况下才会接触到用户信息，同时他们都受到严格的保密条款的约束； \n" +
                "\t &nbsp; &nbsp;请注意，任何安全系统都存在可能的及未知的风险。  </br>\n" +
                "\t &nbsp; &nbsp;变更 </br>\n" +
                "\t &nbsp; &nbsp;随着医速到服务的进一步提升，隐私声明的内容会随时更新。更新后的隐私声明一旦在网页上公布即有效代替原来的隐私声明。我们鼓励您定期查看本页以了解我们对于隐私保护的最新操作。  </br>\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\t</body>\n" +
                "</html>\n";
    // Every piece is a constant, so Java joins the concatenation at compile time, and each call
    // returns the same interned string without building it again.
    return html;}
}
