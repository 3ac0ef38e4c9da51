/*
 * Shows the detail page of one investment project: onCreate binds the views, reads the project id
 * and numeric type from the "initValues" bundle, shows the layouts that fit the type and sends the
 * detail request through loadDetail. showDetail reads the response map held in detailData, copies
 * its "planInfo" and "bidInfo" sub-maps into the PlanInfo and BidInfo objects, and renders one of
 * them into the text views, progress ring, countdown and invest button. Types 0 to 3 are drawn
 * from the plan data and types 4 and 5 from the bid data. planInfo and bidInfo must exist before
 * showDetail runs, so onCreate creates them before the first load, and onRestart reloads the data
 * each time the screen comes back.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.enums.BidStatus;
import com.valvato.app.enums.ActivityStatus;
import com.valvato.app.enums.RepaymentMode;
import com.valvato.app.model.BidInfo;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.utils.ToastUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.view.RoundProgressBar;

import java.util.Date;
import java.util.Map;

public class ProjectDetailActivity extends BaseActivity {

	/**
	 * Made visible only when projectType is 4 or 5, together with endLayout and returnLayout.
	 */
	private LinearLayout startLayout;

	private LinearLayout endLayout;

	private LinearLayout returnLayout;

	/**
	 * Made visible only when projectType is 3, together with rateLayout, amountLayout and
	 * progressLayout.
	 */
	private LinearLayout periodLayout;

	private LinearLayout rateLayout;

	private LinearLayout amountLayout;

	private LinearLayout progressLayout;

	/**
	 * Row that opens ProjectDetailTermsListener when tapped.
	 */
	private RelativeLayout infoLayout;

	private RelativeLayout bidRecordLayout;

	private RelativeLayout agreementLayout;

	/**
	 * Bound to this activity at construction, so it exists before onCreate runs.
	 */
	Handler handler = new ProjectDetailHandler(this);

	/**
	 * Parsed server response read by showDetail; the data is drawn only when its "resultCode"
	 * entry equals "1".
	 */
	Map<String, Object> detailData;

	/**
	 * Created once in onCreate; each showDetail overwrites its fields only when the response holds
	 * a "bidInfo" map, so a response without one leaves the previous load's values in place.
	 */
	BidInfo bidInfo;

	/**
	 * Same lifecycle as bidInfo, filled from the "planInfo" map.
	 */
	PlanInfo planInfo;

	/**
	 * Stays 0 when the bundle has no "type" key; it chooses both the visible layouts and the data
	 * source in showDetail.
	 */
	int projectType;

	/**
	 * Token read from the application in onCreate and again in onRestart.
	 */
	String currentUser;

	private String projectId;

	/**
	 * Enabled and highlighted only while the computed status equals the literal set by the TBZ bid
	 * state or by a started YFB plan.
	 */
	Button investButton;

	private TextView actionText;

	private TextView titleText;

	TextView rateText;

	TextView progressText;

	TextView targetAmountText;

	TextView typeText;

	TextView raisedAmountText;

	TextView periodText;

	TextView durationText;

	TextView amountText;

	TextView rateOneText;

	TextView guaranteeText;

	TextView endDateText;

	TextView repayTypeText;

	TextView rateTwoText;

	TextView serviceRateText;

	TextView manageRateText;

	TextView overdueRateText;

	TextView productNameText;

	/**
	 * Shows the status text, or is handed to ProjectDetailCountdownTask when the status is the one
	 * set for a YFB project that has not opened yet.
	 */
	TextView countdownText;

	TextView investedText;

	TextView contractNameText;

	TextView investorCountText;

	/**
	 * Receives the fill ratio as an int percent, for example 0.456 becomes 45 because the cast
	 * truncates.
	 */
	RoundProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_detail);
		// Every view lookup shares one try block, so a failed cast logs the error and leaves every
		// later field null; the next blocks then fail on those fields and log as well.
		try {
			progressBar = (RoundProgressBar) findViewById(R.id.project_detail_progress);
			actionText = (TextView) findViewById(R.id.project_detail_close);
			titleText = (TextView) findViewById(R.id.project_detail_title);
			progressText = (TextView) findViewById(R.id.project_detail_progress_text);
			rateText = (TextView) findViewById(R.id.project_detail_rate_total);
			targetAmountText = (TextView) findViewById(R.id.project_detail_amount_total);
			raisedAmountText = (TextView) findViewById(R.id.project_detail_amount_current);
			periodText = (TextView) findViewById(R.id.project_detail_period);
			durationText = (TextView) findViewById(R.id.project_detail_duration);
			typeText = (TextView) findViewById(R.id.project_detail_type);
			amountText = (TextView) findViewById(R.id.project_detail_amount);
			rateOneText = (TextView) findViewById(R.id.project_detail_rate_one);
			rateTwoText = (TextView) findViewById(R.id.project_detail_rate_two);
			repayTypeText = (TextView) findViewById(R.id.project_detail_repay_type);
			serviceRateText = (TextView) findViewById(R.id.project_detail_rate_service);
			manageRateText = (TextView) findViewById(R.id.project_detail_rate_manage);
			overdueRateText = (TextView) findViewById(R.id.project_detail_rate_overdue);
			endDateText = (TextView) findViewById(R.id.project_detail_date_end);
			investedText = (TextView) findViewById(R.id.project_detail_invested);
			productNameText = (TextView) findViewById(R.id.project_detail_name);
			guaranteeText = (TextView) findViewById(R.id.project_detail_guarantee);
			countdownText = (TextView) findViewById(R.id.project_detail_countdown);
			contractNameText = (TextView) findViewById(R.id.project_detail_contract);
			investorCountText = (TextView) findViewById(R.id.project_detail_count);
			periodLayout = (LinearLayout) findViewById(R.id.project_detail_period_layout);
			rateLayout = (LinearLayout) findViewById(R.id.project_detail_rate_layout);
			amountLayout = (LinearLayout) findViewById(R.id.project_detail_amount_layout);
			progressLayout = (LinearLayout) findViewById(R.id.project_detail_progress_layout);
			startLayout = (LinearLayout) findViewById(R.id.project_detail_start_layout);
			endLayout = (LinearLayout) findViewById(R.id.project_detail_end_layout);
			returnLayout = (LinearLayout) findViewById(R.id.project_detail_return_layout);
			infoLayout = (RelativeLayout) findViewById(R.id.project_detail_info);
			bidRecordLayout = (RelativeLayout) findViewById(R.id.project_detail_bid_record);
			agreementLayout = (RelativeLayout) findViewById(R.id.project_detail_agreement);
			investButton = (Button) findViewById(R.id.project_detail_invest);
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
		try {
			// The id and type are read only when the bundle and their keys exist; otherwise
			// projectId stays null and projectType stays 0.
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null) {
				if (bundle.containsKey("id")) {
					projectId = bundle.getString("id");
				}
				if (bundle.containsKey("type")) {
					projectType = bundle.getInt("type");
				}
			}
			titleText.setText(R.string.project_detail_title);
			// Type 3 shows the period, rate, amount and progress rows; types 4 and 5 show the
			// start, end and return rows; the remaining types change no visibility here.
			if (projectType == 3) {
				periodLayout.setVisibility(View.VISIBLE);
				rateLayout.setVisibility(View.VISIBLE);
				amountLayout.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.VISIBLE);
			} else if (projectType == 4 || projectType == 5) {
				startLayout.setVisibility(View.VISIBLE);
				endLayout.setVisibility(View.VISIBLE);
				returnLayout.setVisibility(View.VISIBLE);
			}
			// Only types 3, 4 and 5 get a left drawable on the type label, with one icon for 3 and
			// another for 4 and 5.
			if (projectType != 0 && projectType != 1 && projectType != 2) {
				if (projectType == 3) {
					typeText.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.ic_label_queue, 0, 0, 0);
				} else if (projectType == 4 || projectType == 5) {
					typeText.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.ic_label_invest, 0, 0, 0);
				}
			}
			currentUser = ((MyApplication) getApplication()).getToken();
			// These objects must exist before loadDetail, because showDetail writes into them
			// rather than creating new ones.
			planInfo = new PlanInfo();
			bidInfo = new BidInfo();
			loadDetail();
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
		try {
			// Listeners are attached in a separate try block, so a failure while loading still
			// leaves the taps wired, as long as the views were found.
			actionText.setOnClickListener(new ProjectDetailCloseListener(this));
			infoLayout.setOnClickListener(new ProjectDetailTermsListener(this));
			bidRecordLayout.setOnClickListener(new ProjectDetailAgreementListener(
					this));
			agreementLayout.setOnClickListener(new ProjectDetailMoreListener(
					this));
			investButton
					.setOnClickListener(new ProjectDetailInvestClickListener(
							this));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		currentUser = ((MyApplication) getApplication()).getToken();
		loadDetail();
	}

	/**
	 * Posts the id and type as query-string parameters and hands the reply to
	 * ProjectDetailRequestCallback with this activity; any exception while building or sending is
	 * only logged.
	 */
	public final void loadDetail() {
		try {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("id", projectId);
			// The int is sent as its decimal text, for example 4 becomes "4".
			params.addQueryStringParameter("type", projectType + "");
			new HttpUtils().send(HttpRequest.HttpMethod.POST,
					"https://www.finance-app.example/app/financial/detail.htm", params,
					new ProjectDetailRequestCallback(this));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}

	/**
	 * Static renderer that works on the activity passed in. It expects detailData, planInfo,
	 * bidInfo and all views to be set already, and writes every result straight into that
	 * activity's fields and views.
	 */
	static void showDetail(ProjectDetailActivity activity) {
		try {
			// A null response shows the network toast; a response whose "resultCode" is not "1"
			// shows the load-failed toast.
			if (activity.detailData != null && !"".equals(activity.detailData)) {
				if ("1".equals(activity.detailData.get("resultCode"))) {
					// A raw cast: a "planInfo" value that is not a Map throws ClassCastException,
					// which the outer catch logs before anything is drawn.
					Map planMap = (Map) activity.detailData.get("planInfo");
					if (planMap != null) {
						activity.planInfo.setPlanId(StringUtils.valueOf(planMap.get("F01")));
						activity.planInfo.setTitle(StringUtils.valueOf(planMap.get("F02")));
						activity.planInfo.setFinancingAmount(StringUtils.valueOf(planMap.get("F03")));
						activity.planInfo.setRemainingAmount(StringUtils.valueOf(planMap.get("F04")));
						activity.planInfo.setEarningsRate(StringUtils.valueOf(planMap.get("F05")));
						activity.planInfo.setBidType(StringUtils.valueOf(planMap.get("F06")));
						activity.planInfo.setState(StringUtils.valueOf(planMap.get("F07")));
						activity.planInfo.setFullTime(StringUtils.valueOf(planMap.get("F08")));
						activity.planInfo.setStartTime(StringUtils.valueOf(planMap.get("F09")));
						activity.planInfo.setEndTime(StringUtils.valueOf(planMap.get("F10")));
						activity.planInfo.setLockTime(StringUtils.valueOf(planMap.get("F11")));
						activity.planInfo.setLockEndTime(StringUtils.valueOf(planMap.get("F13")));
						activity.planInfo.setEarningsWay(StringUtils.valueOf(planMap.get("F14")));
						activity.planInfo.setJoinRate(StringUtils.valueOf(planMap.get("F15")));
						activity.planInfo.setServiceRate(StringUtils.valueOf(planMap.get("F16")));
						activity.planInfo.setExitRate(StringUtils.valueOf(planMap.get("F17")));
						activity.planInfo.setIntroduce(StringUtils.valueOf(planMap.get("F18")));
						activity.planInfo.setCreatorId(StringUtils.valueOf(planMap.get("F19")));
						activity.planInfo.setCreateTime(StringUtils.valueOf(planMap.get("F20")));
						activity.planInfo.setInvestmentAmount(StringUtils.valueOf(planMap.get("F22")));
						activity.planInfo.setCeilingAmount(StringUtils.valueOf(planMap.get("F23")));
						activity.planInfo.setSecurityWay(StringUtils.valueOf(planMap.get("F24")));
						activity.planInfo.setType(StringUtils.valueOf(planMap.get("F25")));
						activity.planInfo.setDiscountRate(StringUtils.valueOf(planMap.get("F26")));
						activity.planInfo.setPenaltyRate(StringUtils.valueOf(planMap.get("F27")));
						activity.planInfo.setIsDay(StringUtils.valueOf(planMap.get("F28")));
						activity.planInfo.setLockDay(StringUtils.valueOf(planMap.get("F29")));
						activity.planInfo.setBidTypeName(StringUtils.valueOf(planMap.get("bidTypeName")));
						activity.planInfo.setCurrentTime(StringUtils.valueOf(planMap.get("currentTime")));
						activity.planInfo.setProgress(StringUtils.valueOf(planMap.get("proess")));
						activity.planInfo.setInvestmentNumber(StringUtils.valueOf(planMap.get("investmentNumber")));
						activity.planInfo.setMillonEarning(StringUtils.valueOf(planMap.get("millonEarning")));
					}
					// Both sub-maps are copied whatever the type; the type only decides which
					// object is rendered below.
					Map bidMap = (Map) activity.detailData.get("bidInfo");
					if (bidMap != null) {
						activity.bidInfo.setId(StringUtils.valueOf(bidMap.get("F01")));
						activity.bidInfo.setDebtorId(StringUtils.valueOf(bidMap.get("F02")));
						activity.bidInfo.setTitle(StringUtils.valueOf(bidMap.get("F03")));
						activity.bidInfo.setBidTypeId(StringUtils.valueOf(bidMap.get("F04")));
						activity.bidInfo.setFinancingAmount(StringUtils.valueOf(bidMap.get("F05")));
						activity.bidInfo.setEarningsRate(StringUtils.valueOf(bidMap.get("F06")));
						activity.bidInfo.setRemainingAmount(StringUtils.valueOf(bidMap.get("F07")));
						activity.bidInfo.setFundraisingDeadline(StringUtils.valueOf(bidMap.get("F08")));
						activity.bidInfo.setLoanTerm(StringUtils.valueOf(bidMap.get("F09")));
						activity.bidInfo.setEarningsWay(StringUtils.valueOf(bidMap.get("F10")));
						activity.bidInfo.setIsGuarantee(StringUtils.valueOf(bidMap.get("F11")));
						activity.bidInfo.setSecurityWay(StringUtils.valueOf(bidMap.get("F13")));
						activity.bidInfo.setIsMortgage(StringUtils.valueOf(bidMap.get("F16")));
						activity.bidInfo.setIsAuthentication(StringUtils.valueOf(bidMap.get("F17")));
						activity.bidInfo.setState(StringUtils.valueOf(bidMap.get("F18")));
						activity.bidInfo.setPubdate(StringUtils.valueOf(bidMap.get("F19")));
						activity.bidInfo.setType(StringUtils.valueOf(bidMap.get("F20")));
						activity.bidInfo.setBidTypeName(StringUtils.valueOf(bidMap.get("F21")));
						activity.bidInfo.setIsDay(StringUtils.valueOf(bidMap.get("F22")));
						activity.bidInfo.setLoanDay(StringUtils.valueOf(bidMap.get("F23")));
						activity.bidInfo.setServiceRate(StringUtils.valueOf(bidMap.get("serviceRate")));
						activity.bidInfo.setManageRate(StringUtils.valueOf(bidMap.get("manageRate")));
						activity.bidInfo.setOverdueRate(StringUtils.valueOf(bidMap.get("overdueRate")));
						activity.bidInfo.setProgress(StringUtils.valueOf(bidMap.get("proess")));
						activity.bidInfo.setEndDate(StringUtils.valueOf(bidMap.get("endDate")));
						activity.bidInfo.setIntroduce(StringUtils.valueOf(bidMap.get("introduce")));
						activity.bidInfo.setInvestmentNumber(StringUtils.valueOf(bidMap.get("investmentNumber")));
						activity.bidInfo.setMillonEarning(StringUtils.valueOf(bidMap.get("millonEarning")));
						activity.bidInfo.setCurrentTime(StringUtils.valueOf(bidMap.get("currentTime")));
					}
					// Render steps run in sequence inside this try, so the first exception, such
					// as a non-numeric time string, stops the update and every later view keeps
					// its earlier content.
					try {
						// Zero defaults are kept for values the chosen branch does not set; for
						// example, plan types leave the service, manage and overdue rates at 0,
						// which shows as 0.0%.
						Double progress = 0.0;
						Double rate = 0.0;
						Double totalAmount = 0.0;
						Double raisedAmount = 0.0;
						String duration = "";
						Double amount = 0.0;
						Double rateOne = 0.0;
						Double rateTwo = 0.0;
						String repayType = "";
						Double serviceRate = 0.0;
						Double manageRate = 0.0;
						Double overdueRate = 0.0;
						Double invested = 0.0;
						String status = "";
						long countdownMillis = 0L;
						String period;
						String endTime;
						String investorCount;
						String contractName;
						String productName;
						String typeName;
						// types 0 to 3 are shown from the plan info, 4 and 5 from the bid info
						if (activity.projectType != 0 && activity.projectType != 1
								&& activity.projectType != 2 && activity.projectType != 3) {
							// Types outside 0 to 5 get empty strings, including endTime, so the
							// end-date step below throws NumberFormatException and the views after
							// it are not updated.
							if (activity.projectType != 4 && activity.projectType != 5) {
								duration = "";
								period = "";
								repayType = "";
								endTime = "";
								investorCount = "";
								contractName = "";
								status = "";
								productName = "";
								typeName = "";
								countdownMillis = 0L;
							} else {
								progress = StringUtils.toDouble(activity.bidInfo.getProgress());
								rate = StringUtils.toDouble(activity.bidInfo.getEarningsRate());
								totalAmount = StringUtils.toDouble(activity.bidInfo.getFinancingAmount());
								// Raised amount is the target minus what remains, for example
								// 500000 - 120000 = 380000.
								raisedAmount = totalAmount - StringUtils.toDouble(activity.bidInfo.getRemainingAmount());
								// The loan length is shown in days only when the repayment mode
								// name is YCFQ and the day flag is "S"; otherwise the loan term is
								// shown with the month suffix.
								period = RepaymentMode.YCFQ.name().equals(activity.bidInfo.getEarningsWay())
										&& "S".equals(activity.bidInfo.getIsDay())
										? activity.bidInfo.getLoanDay() + "\u5929"
										: activity.bidInfo.getLoanTerm() + "\u4e2a\u6708";
								typeName = activity.bidInfo.getBidTypeName();
								amount = StringUtils.toDouble(activity.bidInfo.getInvestmentAmount());
								serviceRate = StringUtils.toDouble(activity.bidInfo.getServiceRate());
								manageRate = StringUtils.toDouble(activity.bidInfo.getManageRate());
								overdueRate = StringUtils.toDouble(activity.bidInfo.getOverdueRate());
								endTime = activity.bidInfo.getEndDate();
								invested = raisedAmount;
								productName = activity.bidInfo.getTitle();
								// Only the YFB state sets countdownMillis; a state with no
								// matching branch leaves status empty, which disables the invest
								// button.
								BidStatus bidStatus = BidStatus.parse(activity.bidInfo.getState());
								if (bidStatus == BidStatus.YFB) {
									// Both values are parsed as longs and subtracted, for example
									// 1700000600000 - 1700000000000 = 600000 ms left.
									countdownMillis = Long.parseLong(activity.bidInfo.getPubdate())
											- Long.parseLong(activity.bidInfo.getCurrentTime());
									status = "\u9884\u552e\u4e2d";
								} else if (bidStatus == BidStatus.TBZ) {
									status = "\u7533\u8bf7\u4e2d";
								} else if (bidStatus == BidStatus.DFK) {
									status = "\u5f85\u653e\u6b3e";
								} else if (bidStatus == BidStatus.HKZ) {
									status = "\u8fd8\u6b3e\u4e2d";
								} else if (bidStatus == BidStatus.YDF) {
									status = "\u5df2\u57ab\u4ed8";
								} else if (bidStatus == BidStatus.YJQ) {
									status = "\u5df2\u7ed3\u6e05";
								}
								investorCount = activity.bidInfo.getInvestmentNumber();
								duration = "";
								repayType = "";
								contractName = "\u793a\u4f8b\u91d1\u878d\u6295\u8d44\u54a8\u8be2\u4e0e\u7ba1\u7406\u670d\u52a1\u534f\u8bae";
							}
						} else {
							// Plan types 0 to 3 share this branch; no service, manage or overdue
							// rate is read here.
							progress = StringUtils.toDouble(activity.planInfo.getProgress());
							totalAmount = StringUtils.toDouble(activity.planInfo.getFinancingAmount());
							raisedAmount = totalAmount - StringUtils.toDouble(activity.planInfo.getRemainingAmount());
							// For plan type "4" the displayed rate adds the discount rate, for
							// example 0.08 + 0.01 = 0.09, shown as 9.0%.
							if ("4".equals(activity.planInfo.getType())) {
								rate = StringUtils.toDouble(activity.planInfo.getEarningsRate())
										+ StringUtils.toDouble(activity.planInfo.getDiscountRate());
								// Days are used only when the repayment mode name is YCXHBFX and
								// the day flag is "S"; any other case uses the lock time in
								// months.
								if (RepaymentMode.YCXHBFX.name().equals(activity.planInfo.getEarningsWay())
										&& "S".equals(activity.planInfo.getIsDay())) {
									period = activity.planInfo.getLockDay() + "\u5929";
									duration = "1\u5929";
								} else {
									period = activity.planInfo.getLockTime() + "\u4e2a\u6708";
									duration = "1\u4e2a\u6708";
								}
								rateOne = StringUtils.toDouble(activity.planInfo.getDiscountRate());
								rateTwo = StringUtils.toDouble(activity.planInfo.getPenaltyRate());
								// The repayment label has two values, chosen by whether the mode
								// name is YCXHBFX.
								repayType = RepaymentMode.YCXHBFX.name().equals(activity.planInfo.getEarningsWay())
										? "\u672c\u606f\u8fde\u6295" : "\u672c\u91d1\u8fde\u6295";
								contractName = "\u793a\u4f8b\u91d1\u878d\u8fde\u8ba1\u5212\u534f\u8bae";
							} else {
								// Other plan types show the plain earnings rate, leave duration
								// and repayType empty, and leave rateOne and rateTwo at 0.
								rate = StringUtils.toDouble(activity.planInfo.getEarningsRate());
								period = activity.planInfo.getLockTime() + "\u4e2a\u6708";
								contractName = "\u793a\u4f8b\u91d1\u878d\u8d22\u8ba1\u5212\u534f\u8bae";
							}
							typeName = activity.planInfo.getBidTypeName();
							amount = StringUtils.toDouble(activity.planInfo.getInvestmentAmount());
							endTime = activity.planInfo.getEndTime();
							invested = raisedAmount;
							productName = activity.planInfo.getTitle();
							ActivityStatus planStatus = ActivityStatus.parse(activity.planInfo.getState());
							// The start and current times are compared as strings, which matches
							// numeric order only when both hold the same number of digits.
							if (planStatus == ActivityStatus.YFB
									&& activity.planInfo.getStartTime().compareTo(activity.planInfo.getCurrentTime()) > 0) {
								countdownMillis = Long.parseLong(activity.planInfo.getStartTime())
										- Long.parseLong(activity.planInfo.getCurrentTime());
								status = "\u9884\u552e\u4e2d";
							} else if (planStatus == ActivityStatus.YFB
									&& activity.planInfo.getStartTime().compareTo(activity.planInfo.getCurrentTime()) <= 0) {
								status = "\u7533\u8bf7\u4e2d";
							} else if (planStatus == ActivityStatus.YSX) {
								status = "\u5df2\u6ee1\u989d";
							} else if (planStatus == ActivityStatus.YJZ) {
								status = "\u5df2\u622a\u6b62";
							} else if (planStatus == ActivityStatus.YJQ) {
								status = "\u5df2\u7ed3\u6e05";
							}
							investorCount = activity.planInfo.getInvestmentNumber();
						}
						// progress arrives as a fraction from 0 to 1 and is scaled to percent for
						// both the ring and the text.
						activity.progressBar.setProgress((int) (progress * 100.0));
						activity.progressText.setText("\u7b79\u96c6\u8fdb\u5ea6\n"
								+ StringUtils.formatNumber(progress.doubleValue() * 100.0, "#####0.0") + "%");
						// For example, a rate of 0.085 gives "8.5" followed by a percent sign and
						// a second line.
						String rateString = StringUtils.formatNumber(rate.doubleValue() * 100.0, "#####0.0")
								+ "%\n\u5e74\u5316\u6536\u76ca\u7387";
						SpannableStringBuilder rateSpan = new SpannableStringBuilder(rateString);
						// Only the number before the percent sign gets the larger text size; flag
						// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
						rateSpan.setSpan(new TextAppearanceSpan(null, 0,
								ToastUtils.getDimensionSize(activity.context, R.dimen.text_size_rate_big), null, null), 0,
								rateString.indexOf("%"), 33);
						activity.rateText.setText(rateSpan);
						// The amount is scaled to the largest unit it reaches: at least 1E08
						// divides by 1E08, at least 10000 divides by 10000, and smaller values are
						// shown as they are. For example, 250000 becomes formatMoney(25.0) with
						// the ten-thousand suffix.
						if (totalAmount >= 1E08) {
							activity.targetAmountText.setText(StringUtils.formatMoney(totalAmount.doubleValue() / 1E08)
									+ "\u4ebf\u5143");
						} else if (totalAmount >= 10000.0 && totalAmount < 1E08) {
							activity.targetAmountText.setText(StringUtils.formatMoney(totalAmount.doubleValue() / 10000.0)
									+ "\u4e07\u5143");
						} else {
							activity.targetAmountText.setText(StringUtils.formatMoney(totalAmount.doubleValue())
									+ "\u5143");
						}
						// Same three-step scaling as the target amount, applied to the raised
						// amount.
						if (raisedAmount >= 1E08) {
							activity.raisedAmountText.setText(StringUtils.formatMoney(raisedAmount.doubleValue() / 1E08)
									+ "\u4ebf\u5143");
						} else if (raisedAmount >= 10000.0 && raisedAmount < 1E08) {
							activity.raisedAmountText.setText(StringUtils.formatMoney(raisedAmount.doubleValue() / 10000.0)
									+ "\u4e07\u5143");
						} else {
							activity.raisedAmountText.setText(StringUtils.formatMoney(raisedAmount.doubleValue())
									+ "\u5143");
						}
						activity.periodText.setText(period);
						activity.durationText.setText(duration);
						activity.typeText.setText(typeName);
						if (amount >= 1E08) {
							activity.amountText.setText(StringUtils.formatMoney(amount.doubleValue() / 1E08)
									+ "\u4ebf\u5143");
						} else if (amount >= 10000.0 && amount < 1E08) {
							activity.amountText.setText(StringUtils.formatMoney(amount.doubleValue() / 10000.0)
									+ "\u4e07\u5143");
						} else {
							activity.amountText.setText(StringUtils.formatMoney(amount.doubleValue())
									+ "\u5143");
						}
						// These two rates are non-zero only for plan type "4"; every other case
						// prints 0.0%.
						activity.rateOneText.setText(StringUtils.formatNumber(rateOne.doubleValue() * 100.0, "#####0.0") + "%");
						activity.rateTwoText.setText(StringUtils.formatNumber(rateTwo.doubleValue() * 100.0, "#####0.0") + "%");
						activity.repayTypeText.setText(repayType);
						activity.serviceRateText.setText(StringUtils.formatNumber(serviceRate.doubleValue() * 100.0, "#####0.0") + "%");
						activity.manageRateText.setText(StringUtils.formatNumber(manageRate.doubleValue() * 100.0, "#####0.0") + "%");
						activity.overdueRateText.setText(StringUtils.formatNumber(overdueRate.doubleValue() * 100.0, "#####0.0") + "%");
						// endTime must be a millisecond timestamp string, because it is parsed
						// with Long.parseLong before formatting.
						activity.endDateText.setText(StringUtils.formatDate(new Date(Long.parseLong(endTime))));
						// invested equals raisedAmount but is always shown in the base unit
						// without scaling, for example 380000 rather than 38 of the ten-thousand
						// unit.
						activity.investedText.setText(StringUtils.formatMoney(invested.doubleValue()) + "\u5143");
						activity.productNameText.setText(productName);
						// The text is fixed; the color span starts at index 2, one past the second
						// character, and runs to the end of the string.
						SpannableStringBuilder guaranteeSpan = new SpannableStringBuilder(
								"\u53c2\u7167\u300a\u6295\u8d44\u4fdd\u969c\u8ba1\u5212\u300b");
						// color everything after the leading "refer to" word
						guaranteeSpan.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(activity.context, R.color.red_text)),
								"\u53c2\u7167\u300a\u6295\u8d44\u4fdd\u969c\u8ba1\u5212\u300b".indexOf("\u7167") + 1,
								"\u53c2\u7167\u300a\u6295\u8d44\u4fdd\u969c\u8ba1\u5212\u300b".length(), 33);
						activity.guaranteeText.setText(guaranteeSpan);
						// Any status other than the YFB pre-open literal is shown as it is; that
						// literal instead starts a countdown from countdownMillis, which receives
						// the same literal that enables the invest button.
						if (!"\u9884\u552e\u4e2d".equals(status)) {
							activity.countdownText.setText(status);
						} else {
							new ProjectDetailCountdownTask(activity, countdownMillis, activity.context,
									activity.countdownText, "\u5f00\u653e\u6295\u8d44\u5012\u8ba1\u65f6\uff1a",
									"\u7533\u8bf7\u4e2d").start();
						}
						// investing is only possible while the project is open for applications
						if (!"\u7533\u8bf7\u4e2d".equals(status)) {
							// The button is greyed out and disabled for every status except the
							// open one, including an empty status.
							activity.investButton.setBackgroundColor(ToastUtils.getColor2(activity.context, R.color.disabled_gray));
							activity.investButton.setEnabled(false);
						} else {
							activity.investButton.setBackgroundColor(ToastUtils.getColor2(activity.context, R.color.highlight));
							activity.investButton.setEnabled(true);
						}
						activity.contractNameText.setText(contractName);
						// The investor count is printed with a fixed suffix on a second line.
						activity.investorCountText.setText(investorCount + "\u4eba\n\u5df2\u6295\u8d44");
					} catch (Exception ex) {
						LogUtils.logException(ex);
					}
				} else {
					ToastUtils.showToastRes(activity.context, R.string.load_data_failed);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.network_not_work);
			}
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
	}
}
