-- Stand-in for the provisioning of the marketplace admin account (done outside this program):
-- one admin, signing in as admin@marketplace.example with the password admin@123 (BCrypt below).
-- The support email is the default one that MarketplaceController hides on the admin's pages.
INSERT IGNORE INTO marketplace_admin (name, email, password, support_email_id, support_email_password, company_name,
  web_title, contact, cod_status, business_type, minimum_purchase_amt)
VALUES ('Marketplace Admin', 'admin@marketplace.example', '$2a$10$Q4CQTxUh/bwiIKbnzIpbfOgE4Ja2cvCubUSM4oq5wReHPq5liVEh6',
  'default.support@mail.example', 'default-support', 'Demo Marketplace', 'Demo Marketplace', '9000000000', 'off', 'B2C', 0);
