/*
 * Shows a fixed service agreement as HTML in a WebView and lets the user accept or decline it.
 * Other screens open it through toSeeAgreement; onCreate inflates the layout and then assignViews
 * finds the views, registers this class as their click listener, and loads the text built by
 * getStr. Every click lands in onClick, which branches on the view id. Accepting opens the
 * order-writing screen. Going back or declining closes this screen.
 */
package com.selsavex.IamBestDoctor.business.activity.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.activity.FinishActivity;
import com.mivatro.IamBestDoctor.R;

/**
 * One object handles clicks for the back area and both buttons, so each new clickable view needs
 * its own id case in onClick as well as a setOnClickListener call in assignViews.
 */
public class L_AgreementActivity extends FinishActivity implements View.OnClickListener{

    private LinearLayout llBar; //状态栏

    private RelativeLayout rlBack; //返回
    private RelativeLayout rlTitle;
    private TextView tvTitle; // 标题
    private RelativeLayout rlRight;
    private Button agreeButton; //同意
    private Button rejectButton; //拒绝
    /**
     * Shows the agreement text built locally by getStr. Nothing is fetched from the network.
     */
    private WebView wvAgreeText; //文本

    /**
     * Must run only after setContentView. findViewById searches the inflated layout, so calling it
     * earlier returns null, and the first setOnClickListener or setText call would throw a
     * NullPointerException.
     */
    private void assignViews() {

        llBar = (LinearLayout) findViewById( R.id.ll_bar );

        rlBack = (RelativeLayout) findViewById( R.id.rl_back );
        // Passing this sends the click into onClick, where the rl_back case closes the screen.
        rlBack.setOnClickListener( this );

        rlTitle = (RelativeLayout) findViewById( R.id.rl_title );
        tvTitle = (TextView) findViewById( R.id.tv_title );
        // The title is set in code, so whatever text the layout gives tv_title is replaced once
        // the screen opens.
        tvTitle.setText( "转运服务协议" );

        rlRight = (RelativeLayout) findViewById( R.id.rl_right );
        agreeButton = (Button) findViewById( R.id.agree_button );
        agreeButton.setOnClickListener( this );
        rejectButton = (Button) findViewById( R.id.reject_button );
        rejectButton.setOnClickListener( this );

        wvAgreeText = (WebView) findViewById( R.id.wv_agree_text );
        // This only sets the fallback encoding. The explicit "UTF-8" in the next call and the meta
        // charset in the HTML already make sure the Chinese text decodes correctly.
        wvAgreeText.getSettings().setDefaultTextEncodingName("UTF-8");
        // loadDataWithBaseURL takes the raw HTML string. loadData would need characters such as
        // '%' or '#' to be URL-encoded or the content Base64-encoded. The null base and history
        // URLs mean no relative links resolve and there is no page history to go back to.
        wvAgreeText.loadDataWithBaseURL(null, getStr(), "text/html", "UTF-8", null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: super first, then the layout, then the view lookups that depend on
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_agreement);
        assignViews();
    }

    /**
     * A static entry point, so callers never build the intent themselves. The intent has no extras
     * or flags, so the screen needs no input data and opens in the caller's task.
     */
    public static void toSeeAgreement(Context context) {
        Intent seeAgreement = new Intent( context, L_AgreementActivity.class );
        context.startActivity( seeAgreement );
    }

    @Override
    public void onClick(View view) {
        // Only the three views registered in assignViews send clicks here. The id tells them
        // apart.
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            // Acceptance is not saved anywhere in this class. It only moves the flow on to the
            // order screen, using this activity as the context. This branch does not call finish()
            // itself.
            case R.id.agree_button:
                L_WriteOrderActivity.ToWriteOrder( L_AgreementActivity.this );
                break;
            // Declining does exactly what back does: it closes the screen without opening anything
            // or setting a result for the caller.
            case R.id.reject_button:
                finish();
                break;
            // Other ids cannot arrive through the shown listener registrations, so they are
            // ignored.
            default:
                break;
        }
    }

    // 协议正文（HTML）
    private String getStr() {
        // The whole document is one concatenated string literal, so the builder holds just that
        // one piece and returns it unchanged.
        StringBuilder sb = new StringBuilder();
        // The * rule gives every element, html included, a 15px line height and a 0.80rem font
        // size, and h3 overrides this to 1.0rem. rem is measured against the root's initial size,
        // so with a 16px default the body text comes out at 12.8px and the heading at 16px.
        // Paragraph indents come from pairs of &nbsp; and line breaks from br tags, not from CSS
        // margins.
        sb.append("<!DOCTYPE html>\n" +
                "<html>\n" +
                "\n" +
                "\t<head>\n" +
                "\t\t<meta charset=\"UTF-8\">\n" +
                "\t\t<title></title>\n" +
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
                "\n" +
                "\t<body>\n" +
                "\t\t<h3 style=\"text-align: center;font-family:'宋体' \">医速到－医生端服务使用协议</h3> &nbsp;&nbsp;本协议由同意并承诺遵守本协议规定使用医速到平台及医速到平台服务的法律实体（下称\"咨询医生\"）、示例网络服务机构（下称\"医速到\"）共同缔结，本协议具有合同效力。&nbsp;&nbsp;</br>\n" +
                "\t\t&nbsp;&nbsp; 一、定义 <br/>&nbsp;&nbsp;1、服务平台：指医速到的用户端APP平台与网络平台的合称，本协议具体指医速到的“医速到－医生平台”。 <br/>&nbsp;&nbsp;2、咨询医生：指同意并承诺遵守本协议规定使用医速到－医生平台向服务平台的用户提供医疗咨询解答服务的享有相应资质的医生。 <br/>&nbsp;&nbsp;3、服务：指咨询医生通过本协议服务平台向服务平台用户提供医疗咨询服务，医疗建议等。\n" +
                "\t\t<br/>&nbsp;&nbsp;4、医生账户：是指咨询医生在服务平台上，用于接收医疗咨询服务请求的个人实名账户。 <br/>&nbsp;&nbsp;5、账户：用于接收服务平台上服务费的个人实名银行账户。 <br/>&nbsp;&nbsp;二、协议内容及生效<br/>&nbsp;&nbsp; 1、本协议内容包括协议正文及所有服务平台已经发布的或将来可能发布的各类规则。所有规则为协议不可分割的一部分，与协议正文具有同等法律效力。医速到将就服务平台制定特别规则（下称\"特别规则\"），如特别规则与服务平台其他规则存在冲突，则以特别规则为准。<br/>&nbsp;&nbsp;\n" +
                "\t\t2、咨询医生在使用服务平台提供的各项服务的同时，承诺接受并遵守各项相关规则的规定。医速到有权根据需要不时地制定、修改本协议或各类规则，如本协议有任何变更，医速到将在网站、APP上以公示形式通知咨询医生。如咨询医生不同意相关变更，必须立即以书面通知的方式终止本协议。任何修订和新规则一经在服务平台公布即自动生效，成为本协议的一部分。登录或继续使用服务将表示咨询医生接受经修订的协议。除另行明确声明外，任何使服务范围扩大或功能增强的新内容均受本协议约束。\n" +
                "\t\t<br/>&nbsp;&nbsp;3、咨询医生签署或在线接受本协议并不导致本协议立即生效，经过医速到审核通过并向咨询医生发出服务开通通知时，咨询医生首次登陆时本协议即在咨询医生和医速到之间产生法律效力。本协议不涉及咨询医生与服务平台其它用户之间因网上交易而产生的法律关系及法律纠纷。 <br/>&nbsp;&nbsp;医速到保留在任何时候自行决定对服务及其相关功能、应用软件变更、升级的权利。医速到进一步保留在服务中开发新的模块、功能和软件或其它语种服务的权利。上述所有新的模块、功能、软件服务的提供，除非医速到另有说明，否则仍适用本协议。<br/>&nbsp;&nbsp;" +
                "服务随时可能因医速到的单方判断而被增加或修改，或因定期、不定期的维护而暂缓提供，咨询医生将会得到相应的变更通知。咨询医生在此同意医速到在任何情况下都无需向其或第三方在使用服务时对其在传输或联络中的迟延、不准确、错误或疏漏及因此而致使的损害负责。\n" +
                "\t\t<br/>&nbsp;&nbsp;三、证明文件提交 <br/>&nbsp;&nbsp;1、证明文件提交：咨询医生欲使用本协议下服务，必须向医速到提交其在申请服务时提供信息的相关证明。具体证明信息内容如下： ①医生执业证； ②医生职称证书（或工作证、医院聘书）； ③个人证件照（或个人清晰头像）； ④身份证； ⑤其他医速到认为需查验的信息。 <br/>&nbsp;&nbsp;2、信息变更的通知：协议期内，上述信息（包括相关证明文件）的任何变更咨询医生都应及时通知医速到，如上述信息变更后使得咨询医生不再具备履行本协议的情形出现时，医速到有权立即终止或中止本协议。<br/>&nbsp;&nbsp;\n" +
                "\t\t3、责任条款：咨询医生同意为其未及时的通知或更新其信息承担全部责任，咨询医生保证其向医速到提供的全部证明文件真实、准确且不存在超过时效问题（即保证所有证明文件在整个合同履行期间都处于有效期内）如因上述原因发生纠纷或被相关国家主管机关处罚，咨询医生应当独立承担全部责任，如给医速到（包括其合作伙伴、代理人、职员等）造成损失的，咨询医生同意赔偿其全部损失。\n" +
                "\t\t<br/>&nbsp;&nbsp;四、申请条件与注册 <br/>&nbsp;&nbsp;1、注册者资格： 申请使用服务的咨询医生必须同时满足以下条件： ①咨询医生在完成注册程序或实际使用医速到－医生端服务时，应当是具备完全民事权利能力和完全民事行为能力的自然人； ②持有中华人民共和国《执业医生资格证》； ③提交了本协议第三条约定的相关证明文件并获得医速到认可； ④若咨询医生不具备前述主体资格，则咨询医生应承担因此而导致的一切后果，且医速到有权注销（永久冻结）咨询医生的医生账户，由此造成的损失，医速到有权向咨询医生索偿。\n" +
                "\t\t2、医生账户： 咨询医生签署本协议，完成注册程序后，医速到会向咨询医生提供唯一编号的医生账户。咨询医生可以设置或修改账户密码。咨询医生应对自己的医生账户和密码的安全负责。除非有法律规定或司法裁定，且征得医速到的同意，否则，账户不得以任何方式转让、赠与或继承。如果发现任何人不当使用咨询医生账户或有任何其他可能危及咨询医生账户安全的情形时，咨询医生应当立即以有效方式通知医速到，要求医速到暂停相关服务。咨询医生向医速到提供所需注册资料、阅读并同意本协议、完成全部注册程序后，即成为医速到注册医生。在后续的使用过程中，咨询医生应当及时更新自己的资料，以使之真实、及时，完整和准确。\n" +
                "\t\t五、咨询医生的权利和义务 1、应符合咨询医生的申请条件，且向医速到提供真实、合法、准确、有效的注册资料，并保证其诸如电子邮件地址、联系电话、联系地址、邮政编码等内容的有效性及安全性，保证医速到及其他用户可以通过上述联系方式与自己进行联系。同时，咨询医生也有义务在相关资料实际变更时及时更新有关注册资料。咨询医生保证不以他人资料在服务平台进行注册。 <br/>&nbsp;&nbsp;2、咨询医生在诊所中的言行需遵守国家法律、法规等规范性文件及医速到的各项规则和要求，不违背社会公共利益或公共道德，不损害他人的合法权益，不违反本协议及相关规则。如果因此产生任何法律后果的，咨询医生应以自己的名义独立承担法律责任。\n" +
                "\t\t<br/>&nbsp;&nbsp;3、咨询医生不得以虚构或歪曲事实的方式不当评价其他医速到，不采取不正当方式制造或提高自身的评价度及信用度，不采取不正当方式制造或提高（降低）其他医速到的评价度及信用度。医速到有权对咨询医生违反本条规范的行为进行指正、警告、甚至永久冻结咨询医生的医速到咨询医生。 <br/>&nbsp;&nbsp;4、咨询医生在平台中的工作不得影响咨询医生在所属医疗机构中的本职工作。咨询医生因此与咨询医生所属医疗结构产生的纠纷，由咨询医生自行承担，医速到不负任何法律责任。 <br/>&nbsp;&nbsp;5、咨询医生应就其在谈判、签署和履行本协议过程中所知悉或获取的医速到的有关信息和资料予以保密。未经医速到书面同意，咨询医生不得向第三方披露该等信息。该保密义务不因本协议的任何可能的无效、解除或终止而无效、解除或终止。如本协议宣布无效、解除或终止，双方应继续持续履行相关的保密义务。\n" +
                "\t\t<br/>&nbsp;&nbsp;6、任何咨询医生在线接受本协议并不当然导致本协议发生法律效力，本协议是附条件生效协议，即必须经过医速到对其提交的全部资料审核通过后方可生效。同时，咨询医生认可医速到有权独立的对其提供资料、证明文件、权限开通申请进行评估、判断。审核结果以医速到评估、判断为准，其对此不持有任何异议。 <br/>&nbsp;&nbsp;六、医速到的权利和义务 <br/>&nbsp;&nbsp;1、医速到有义务在现有技术上维护整个服务平台上交易平台的正常运行，并努力提升和改进技术，使咨询医生的服务得以顺利进行。\n" +
                "\t\t<br/>&nbsp;&nbsp;2、对咨询医生在注册使用服务中所遇到的与服务或注册有关的问题及反映的情况，医速到应及时作出回复。\n" +
                "\t\t<br/>&nbsp;&nbsp;3、因服务平台的特殊性，医速到没有义务对所有咨询医生的服务行为以及与服务有关的其它事项进行事先审查，但如存在下列情况： ①第三方通知医速到，认为某个具体咨询医生或具体服务事项可能存在重大问题； ②咨询医生或第三方向医速到告知服务平台上有违法或不当行为的； 医速到以普通非专业人员的知识水平标准对相关内容进行判别，可以认为这些内容或行为具有违法或不当性质的，医速到有权根据不同情况选择删除相关信息或停止对该咨询医生提供服务平台，并追究相关法律责任。 <br/>&nbsp;&nbsp;4、医速到有权对咨询医生的注册数据及服务行为进行查阅，发现注册数据或服务行为中存在任何问题或怀疑，均有权向咨询医生发出询问或要求改正的通知，或者直接作出删除等处理。\n" +
                "\t\t<br/>&nbsp;&nbsp;5、经国家生效法律文书或行政处罚决定确认咨询医生存在违法行为，或者医速到有足够事实依据可以认定咨询医生存在违法或违反协议行为的，医速到有权在服务平台公布咨询医生的违法和/或违规行为。 <br/>&nbsp;&nbsp;6、医速到负责免费为咨询医生在诊所上搭建以咨询医生姓名冠名的个人信息主页，并提供技术与服务支持。同时所有服务平台的用户均可付费向咨询医生发起医疗咨询服务申请。 <br/>&nbsp;&nbsp;7、咨询医生授权甲方在“医速到－医生平台”和“服务平台”客户端上开设以咨询医生姓名冠名的个人信息主页，并接受服务平台得用户发起的医疗咨询服务。<br/>&nbsp;&nbsp;8、医速到有权根据“医速到－医生平台”和“服务平台”用户对咨询医生服务质量的评价以及其他专业、学术指标将咨询医生进行排名。\n" +
                "\t\t<br/>&nbsp;&nbsp;9、医速到用户在使用“医速到－医生平台”和“服务平台”客户端时，均需接受医速到的免责协议：“医速到－医生平台”、“服务平台”中所有医疗咨询信息皆不作为诊断结果和医疗的证据，用户只能作为参考。医速到与咨询医生均不承担用户使用和咨询可能产生的医疗风险和责任。 <br/>&nbsp;&nbsp;10、医速到有义务保护咨询医生的保密资料及隐私信息（需要公布在个人信息主页中的资料和信息除外）的安全，不得泄露咨询医生的隐私，否则，因此造成咨询医生的损失，咨询医生可向医速到索赔。\n" +
                "\t\t<br/>&nbsp;&nbsp;11、医速到除给咨询医生提供医生平台用于进行医疗咨询服务外，双方还可协商，利用医速到资源为咨询医生个人进行包装、推广；为咨询医生所拥有的医疗健康方面的学术观点、知识产权、专利、论文等进行推广服务。\n" +
                "\t\t<br/>&nbsp;&nbsp;12、咨询医生在此授予医速到独家的、全球通用的、永久的、免费的许可使用权利 (并有权对该权利进行再授权)，使医速到有权(全部或部份地) 使用、复制、修订、改写、发布、翻译、分发、执行和展示咨询医生公示于网站的各类信息或制作其派生作品，和/或以现在已知或日后开发的任何形式、媒体或技术，将上述信息纳入其它作品内。 <br/>&nbsp;&nbsp;13、医速到有权根据业务调整情况将本协议项下的全部权利义务一并转移给其关联公司，此种情况将会提前30天以网站公告的形式通知咨询医生。咨询医生承诺对此不持有异议。<br/>&nbsp;&nbsp;七、费用规定\n" +
                "\t\t医速到将按月在每月5日起、一周内（遇周末和节假日顺延），将咨询医生在医生平台赚取的服务费打入咨询医生指定账户，报酬包括：用户支付的咨询费、医速到给与的奖励。上述报酬医速到有权按照医速到制定的服务费结算规则执行。医速到有权根据需要制定和修改规则，但必须在医速到官方网站、“医速到”应用中进行公示。\n" +
                "\t\t<br/>&nbsp;&nbsp;八、协议的终止 <br/>&nbsp;&nbsp;1、通知解除：协议任何一方均可以提前三天通知终止本协议。 <br/>&nbsp;&nbsp;2、医速到单方解除权： ①如咨询医生违反医速到网的任何规则或本协议中的任何承诺或保证，包括但不限于本协议项下的任何约定，医速到都有权立刻终止本协议，且按有关规则对咨询医生进行处罚； ②若咨询医生屡次违反本协议或相关规定，经医速到提醒仍不改正的；或因咨询医生的言行对医速到造成人民币1000元以上损失的，医速到有权终止与咨询医生的协议，并冻结咨询医生的诊所账号、注册账号等。\n" +
                "\t\t<br/>&nbsp;&nbsp;3、若双方无法达成一致，医速到无权强制咨询医生使用医速到－医生平台。咨询医生可根据自己意愿，随时、随地终止诊所的使用。\n" +
                "\t\t<br/>&nbsp;&nbsp;4、本协议规定的其他协议终止条件发生或实现，导致本协议终止。 <br/>&nbsp;&nbsp;5、协议终止后有关事项的处理： ①协议终止后，医速到没有义务为咨询医生保留医生账户中或与之相关的任何信息，或转发任何未曾阅读或发送的信息给咨询医生或第三方。亦不就终止协议而对咨询医生或任何第三者承担任何责任； ②无论本协议因何原因终止，在协议终止前的行为所导致的任何赔偿和责任，咨询医生必须完全且独立地承担； ③协议终止后，医速到有权保留该咨询医生的注册数据及以前的服务行为记录。如咨询医生在协议终止前在服务平台上存在违法行为或违反协议的行为，医速到仍可行使本协议所规定的权利。\n" +
                "\t\t<br/>&nbsp;&nbsp;九、协议期限 本协议经咨询医生在线接受且经过医速到审核通过后（或书面签署后）即告生效，除非本协议规定的终止条件发生，本协议将持续有效。双方另有约定的除外。 <br/>&nbsp;&nbsp;十、保密条款 <br/>&nbsp;&nbsp;1、本协议所称商业秘密包括但不限于本协议、任何补充协议所述内容及在合作过程中涉及的其他秘密信息。任何一方未经商业秘密提供方同意，均不得将该信息向任何第三方披露、传播、编辑或展示。协议方承诺，本协议终止后仍承担此条款下的保密义务，保密期将另持续三年。\n" +
                "\t\t<br/>&nbsp;&nbsp;2、因对方书面同意以及国家、行政、司法强制行为而披露商业秘密的，披露方不承担责任；该商业秘密已为公众所知悉的，披露方不承担责任。\n" +
                "\t\t<br/>&nbsp;&nbsp;十一、有限责任 <br/>&nbsp;&nbsp;1、不论在何种情况下，医速到均不对由于Internet连接故障，电脑，通讯或其他系统的故障，电力故障，罢工，劳动争议，暴乱，起义，骚乱，生产力或生产资料不足，火灾，洪水，风暴，爆炸，不可抗力，战争，政府行为，国际、国内法院的命令或第三方的不作为而造成的不能服务或延迟服务承担责任。 <br/>&nbsp;&nbsp;2、不论是否可以预见，不论是源于何种形式的行为，医速到不对由以下原因造成的任何特别的，直接的，间接的，惩罚性的，突发性的或有因果关系的损害或其他任何损害（包括但不限于利润或利息的损失，服务中断，资料灭失）承担责任。\n" +
                "\t\t<br/>&nbsp;&nbsp;3、使用或不能使用服务平台。<br/>&nbsp;&nbsp;4、未经授权的存取或修改数据或数据的传输。 <br/>&nbsp;&nbsp;5、第三方通过服务所作的陈述或行为。 <br/>&nbsp;&nbsp;6、其它与服务相关事件，包括疏忽等，所造成的损害。 <br/>&nbsp;&nbsp;十二、违约责任 <br/>&nbsp;&nbsp;1、咨询医生同意赔偿由于使用服务（包括但不限于将咨询医生资料展示在网站上）或违反本协议而给医速到造成的任何损失（包括由此产生的全额的诉讼费用和律师费）。咨询医生同意医速到不对任何其张贴的资料，包括诽谤性的，攻击性的或非法的资料，承担任何责任；由于此类材料对其它用户造成的损失由咨询医生自行全部承担。\n" +
                "\t\t<br/>&nbsp;&nbsp;2、咨询医生承诺，不会采取任何手段或措施，包括但不限于明示或暗示用户或通过其他方式转移其可以通过服务平台在线达成的服务交易，或达成交易后不经由医速到收取交易金额，以规避医速到获取服务费。否则将视为严重违约，医速到将有权立即终止本协议，暂扣应向咨询医生支付的服务费，还可就违约行为向咨询医生追偿。\n" +
                "\t\t<br/>&nbsp;&nbsp;3、除本协议及服务平台规则另有约定之外，如一方发生违约行为，守约方可以书面通知方式要求违约方在指定的时限内停止违约行为，并就违约行为造成的损失进行索赔，如违约方未能按时停止违约行为，则守约方有权立即终止本协议。 十三、争议解决及其他 1、本协议之解释与适用，以及与本协议有关的争议，均应依照中华人民共和国法律予以处理，并以广州市海珠区 区人民法院为第一审管辖法院。 2、如本协议的任何条款被视作无效或无法执行，则上述条款可被分离，其余部份则仍具有法律效力。 <br/>&nbsp;&nbsp;4、医速到于咨询医生过失或违约时放弃本协议规定的权利的，不得视为其对咨询医生的其他或以后同类之过失或违约行为弃权。\n\n" +
                "\t</body>\n" +
                "\n" +
                "</html>");
        // A new String is built from the builder on every call, and assignViews calls this method
        // once per onCreate.
        return sb.toString();
    }
}
