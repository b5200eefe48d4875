/*
 * Backs the admin email pages. It lists saved emails page by page, stores one sender configuration
 * per type, creates or updates email records from form maps, and sends a stored email in batches
 * through EmailActions. Most methods fill the Spring Model and return a view name or redirect. On
 * an exception they put code 500 and the message in the model and return the error view. sendEmail
 * and removeEmail return plain status strings instead. groupEmails cuts the recipient list into
 * comma-joined batches sized by the email's totalRecipient value, for both CUSTOM and ALL_USERS
 * sends.
 */
package marketplace.admin.api.marketplace_Admin.Implementation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import marketplace.admin.api.marketplace_Admin.enititys.EmailConfig;
import marketplace.admin.api.marketplace_Admin.enititys.Emails;
import marketplace.admin.api.marketplace_Admin.enititys.User;
import marketplace.admin.api.marketplace_Admin.repository.EmailConfigRepository;
import marketplace.admin.api.marketplace_Admin.repository.EmailRepository;
import marketplace.admin.api.marketplace_Admin.repository.UserRepository;
import marketplace.admin.api.marketplace_Admin.service.EmailActions;
import marketplace.admin.api.marketplace_Admin.service.EmailService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

@Service
public class EmailServiceImpl implements EmailService{
	@Autowired
	EmailConfigRepository emailConfigRepository;
	@Autowired
	EmailRepository emailRepository;
	
	@Autowired
	EmailActions emailActions;

	@Autowired UserRepository userRepository;	
	Logger logger = LoggerFactory.getLogger(EmailServiceImpl.class);
	
	
	@Override
	public String getEmailDetails(int page, int limit, int msgCode, Model model) {
		try {
			// logic to get the emails
			Pageable pageable = PageRequest.of(page, limit, Sort.by("createdDateAndTime").descending());
			Page<Emails> emails= emailRepository.findAll(pageable);
			
			model.addAttribute("emails", emails);
			model.addAttribute("currentPage", page);
			// msgCode 0 gives "success", 1 gives "sendEmail", and any other value gives "none", so
			// the view shows at most one alert.
			model.addAttribute("alert", msgCode==0?"success":msgCode==1?"sendEmail":"none");
			model.addAttribute("totalPage", emails.getTotalPages());
			return "UserPages/emailTable";
		}catch(Exception e)
		{
			e.printStackTrace();
			model.addAttribute("errCode",500);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
	}

	@Override
	public String saveEmailConfigDetails(Map<String,String>map, Model model) {
		try {
			// Looking up by type first means a save overwrites that type's row instead of adding a
			// second one; an unknown type starts a new entity.
			EmailConfig emailConfig=emailConfigRepository.findByType(map.get("type"));
			
			if(emailConfig==null) 
				emailConfig=new EmailConfig();
			
			emailConfig.setSenderName(map.get("senderName"));
			emailConfig.setSenderEmail(map.get("email"));
			emailConfig.setPassword(map.get("password"));
			emailConfig.setType(map.get("type"));
			
			emailConfigRepository.save(emailConfig);
			model.addAttribute("alert", "success");
			System.out.println("done");
			// The msgCode=0 query value is what showEmailConfigurationForm turns into the success
			// alert.
			return "redirect:/marketplace/emailConfig?msgCode=0";
		}catch(Exception e) {
			e.printStackTrace();
			model.addAttribute("errCode",500);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
	}

	@Override
	  public String saveEmailDetails(java.util.Map<String,String>map,Model model) {
		try {
			Emails email=null;
			// "UPDATE" loads the record named by emailId and any other action builds a new one; a
			// missing action key, or an UPDATE id with no record, throws and ends in the error
			// view.
			if(map.get("action").equals("UPDATE")) {
				email=emailRepository.findByEmailId(Integer.parseInt(map.get("emailId")));
			}else {
				email=new Emails();
			}
			
			// The timestamp is reset on updates too, so an edited email moves to the top of the
			// newest-first list.
			email.setCreatedDateAndTime(new Date());
			// This count later becomes the batch size in sendEmail; a non-numeric value throws
			// NumberFormatException and goes to the error view.
			email.setTotalRecipient(Integer.parseInt(map.get("totalRecipient")));
			email.setSubject(map.get("subject"));
			// Only CR LF pairs are removed from the body; a lone LF is kept.
			email.setEmailMsg(map.get("emailMsg").replaceAll("\r\n", ""));
			email.setSendeEmailType(map.get("senderEmail"));
			email.setEmailType(map.get("receiverUserEmailType"));
			// Only CUSTOM keeps the typed list under the "reciverEmails" key. Other types clear
			// it, because ALL_USERS reads its recipients from the user table at send time.
			if(map.get("receiverUserEmailType").equals("CUSTOM")) {
				email.setReceiverEmails(map.get("reciverEmails"));
			}else {
				email.setReceiverEmails(null);
			}
			
			emailRepository.save(email);
			return "redirect:/marketplace/emailTemplates?msgCode=0&page=0";
		}catch(Exception e){
			e.printStackTrace();
			model.addAttribute("errCode",500);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		
		}
		
	}

	@Override
	public String sendEmail(int emailId, Model model) {
		try {
			
			Emails email=emailRepository.findByEmailId(emailId);
			if(email==null)
			{
				return "invalid email !!";
			}
			
			StringBuilder strEmails=new StringBuilder();
			// the error of a batch that was not sent; the other batches still go out
			String error=null;
			
			// send a custom email
			if(email.getEmailType().equals("CUSTOM")) {
				
				
				// Addresses are split on commas without trimming. For example, "a,b,c,d,e" with
				// totalRecipient 2 gives the batches "a,b", "c,d" and "e".
				List<String> grpEmails=groupEmails(email.getReceiverEmails().split(","),email.getTotalRecipient());
				
				for(String emailRecivers:grpEmails) {
					// Each batch is sent separately, and a later failure overwrites an earlier
					// one, so only the last batch error is reported.
					String batchError=emailActions.sendCustomEmailToUsers(emailRecivers, email);
					if(batchError!=null) error=batchError;
				}
				
				
			}else if(email.getEmailType().equals("ALL_USERS")) {
				
				
				List<User> users=userRepository.findAll();
				for(User u:users) {
				   // The trailing comma adds no empty address, because String.split drops trailing
				   // empty strings.
				   strEmails.append(u.getEmail()+",");
				}
				
				List<String> grpEmails=groupEmails(strEmails.toString().split(","),email.getTotalRecipient());
				
				for(String emailRecivers:grpEmails) {
					String batchError=emailActions.sendCustomEmailToUsers(emailRecivers, email);
					if(batchError!=null) error=batchError;
				}
				
				
			}
		
			
			// "done" means every batch returned null. Email types other than CUSTOM and ALL_USERS
			// send nothing and also return "done".
			return error==null?"done":error;
		}catch(Exception e) {
			logger.error("email not send!!");
			e.printStackTrace();
			return e.getMessage();
		}
	}

	@Override
	public String showEmailConfigurationForm(int msgCode, Model model) {
		try {
			System.out.println(msgCode);
			
			// One shared empty EmailConfig is handed to every type with no saved row, so each form
			// section always has an object to bind.
			EmailConfig config=new EmailConfig();
			
			// These five type strings must exactly equal the type values that
			// saveEmailConfigDetails stores, or the saved row is not found and the form shows
			// empty.
			EmailConfig generalEmailConfig=emailConfigRepository.findByType("GENERAL");
			EmailConfig salesRepresentativeEmailConfig=emailConfigRepository.findByType("SALES_REPRENSENTATIVE");
			EmailConfig supportEmailConfig= emailConfigRepository.findByType("SUPPORT");
			EmailConfig custom1EmailConfig= emailConfigRepository.findByType("CUSTOM_ONE");
			EmailConfig custom2EmailConfig= emailConfigRepository.findByType("CUSTOM_TWO");
			
			model.addAttribute("alert", msgCode==0?"success":"none");
			model.addAttribute("generalEmailConfig", generalEmailConfig!=null?generalEmailConfig:config);
			model.addAttribute("salesRepresentativeEmailConfig",salesRepresentativeEmailConfig!=null?salesRepresentativeEmailConfig:config);
			model.addAttribute("supportEmailConfig",supportEmailConfig!=null?supportEmailConfig:config);
			model.addAttribute("custom1EmailConfig", custom1EmailConfig!=null?custom1EmailConfig:config);
			model.addAttribute("custom2EmailConfig",custom2EmailConfig!=null?custom2EmailConfig:config);
			
			return "UserPages/emailConfiguration";
			
		}catch(Exception e) {
			e.printStackTrace();
			model.addAttribute("errCode",500);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
		
	}

	@Override
	public String updateEmail(int emailId, Model model) {
		try {
			Emails email=emailRepository.findByEmailId(emailId);
			if(email==null) {
				// A missing id is thrown so that it takes the shared error path with a readable
				// message.
				throw new Exception("email not found by id "+emailId);
			}
			
			model.addAttribute("email", email);
			return "UserPages/addEmail";
		}catch(Exception e) {
			e.printStackTrace();
			model.addAttribute("errCode",500);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		
		}
	}

	@Override
	public String removeEmail(int emailId, Model model) {
		try {
			Emails email=emailRepository.findByEmailId(emailId);
			if(email==null) {
				// A missing record is reported as a plain string rather than as an error view.
				return "email not exist!!";
			}
			
			emailRepository.delete(email);
			return "deleted";
		}catch(Exception e) {
			e.printStackTrace();
			model.addAttribute("errCode",500);
			model.addAttribute("errMsg",e.getMessage());
			return "UserPages/error";
		}
	}
	
	
	/**
	 * groupSize must be positive, because zero makes the modulo throw ArithmeticException, which
	 * sendEmail returns as its message; an empty array gives an empty list. Trace for [a,b,c] with
	 * size 2: i=0 adds "a,", i=1 adds "b" and closes "a,b", i=2 adds "c" and closes "c".
	 */
	public static List<String> groupEmails(String[] names, int groupSize) {
        List<String> emailGroups = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            // The comma goes only between addresses of the same group, so no group starts or ends
            // with one.
            if ((i + 1) % groupSize != 0 && i != names.length - 1) {
                sb.append(",");
            }
            // A group is closed when it is full or when the last address is reached, which flushes
            // the shorter final group.
            if ((i + 1) % groupSize == 0 || i == names.length - 1) {
                emailGroups.add(sb.toString());
                sb = new StringBuilder();
            }
        }
        return emailGroups;
    }
}
